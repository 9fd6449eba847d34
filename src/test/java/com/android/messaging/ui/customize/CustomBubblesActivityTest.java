/*
 * Walks through the bubble customization screen using native graphics. It checks the four tabs and
 * saves a screenshot. It then picks shapes, palette colours and a free-picker colour, reading each
 * choice back from BubbleCatalog. The pager pages are reached by child index: 0 for shapes, 1 for
 * options, 2 for the palette and 3 for the picker. The test therefore relies on the pager keeping
 * those pages as children in that order. Clicks are followed by idling the main looper, so posted
 * updates land before the asserts.
 */
package com.android.messaging.ui.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.messaging.ui.appsettings.ThemeSelectActivity;
import com.home.screen.live.HD.wallpaper.BubbleCatalog;
import com.home.screen.live.HD.wallpaper.BubbleDrawables;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomBubblesActivityTest {

    @Test
    public void shapesAndColoursAreStoredAndPreviewed() throws Exception {
        CustomBubblesActivity activity = Robolectric.buildActivity(CustomBubblesActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.custom_bubbles_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Bubble", tabs.getTabAt(0).getText().toString());
        assertEquals("Color", tabs.getTabAt(1).getText().toString());
        assertEquals("Palette", tabs.getTabAt(2).getText().toString());
        assertEquals("Advanced", tabs.getTabAt(3).getText().toString());
        // visible() gave the decor view a real size. The screenshot needs that, because
        // Bitmap.createBitmap rejects a zero width or height.
        screenshot(activity.getWindow().getDecorView());

        // Two shapes: the last pick is what the conversation bubbles are drawn with.
        ViewPager pager = activity.findViewById(R.id.custom_bubbles_pager);
        RecyclerView shapes = pager.getChildAt(0).findViewById(R.id.jt);
        // The list has eight shapes, so indices 3 and 5 below are in range.
        assertEquals(8, shapes.getAdapter().getItemCount());
        clickShape(shapes, 3);
        // The shape picked by index maps directly to the entry with the same index in
        // sentBubbleDrawables.
        assertEquals(BubbleDrawables.sentBubbleDrawables[3], BubbleCatalog.getInstance().getBubbleDrawable(true, null));
        // The second pick replaces the first, and it sets both the sent and the received drawable
        // for index 5.
        clickShape(shapes, 5);
        assertEquals(BubbleDrawables.sentBubbleDrawables[5], BubbleCatalog.getInstance().getBubbleDrawable(true, null));
        assertEquals(BubbleDrawables.receivedBubbleDrawables[5], BubbleCatalog.getInstance().getBubbleDrawable(false, null));
        // The view ab9 inside the picked row becomes visible after the pick.
        assertEquals(View.VISIBLE, shapes.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ab9).getVisibility());

        // Sent background, then two palette colours: each is stored and tints the preview.
        pager.setCurrentItem(1, false);
        View options = pager.getChildAt(1);
        // Clicking ab0 on the options page moves the pager to page 2, as the next asserts check.
        options.findViewById(R.id.ab0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView palette = pager.getChildAt(2).findViewById(R.id.jt);
        // Palette slots are offset by one from themeColors: slot 5 expects themeColors[4], and
        // slot 7 expects themeColors[6].
        for (int slot : new int[]{5, 7}) {
            palette.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.ig).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int color = ThemeSelectActivity.themeColors[slot - 1];
            assertEquals(color, BubbleCatalog.getInstance().getSentBubble(true, null));
            ImageView preview = options.findViewById(R.id.ab1);
            // The options preview is tinted with the stored colour in SRC_ATOP mode, and the tint
            // is updated on each pick.
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), preview.getDrawable().getColorFilter());
        }
        // Received text through the free picker.
        options.findViewById(R.id.ab6).performClick();
        AnyColorPickerView picker = pager.getChildAt(3).findViewById(R.id.ac9);
        // The picker has no size until it is laid out by hand. A 360 by 360 layout gives its touch
        // handling dimensions to work with.
        picker.layout(0, 0, 360, 360);
        // A single ACTION_UP at the corner (0, 0) is enough to commit a colour. The test expects
        // the value read from that point.
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(0xFFFF0000, BubbleCatalog.getInstance().getReceivedBubble(false, null));
    }

    private static void clickShape(RecyclerView shapes, int position) {
        shapes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ab8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void screenshot(View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The result of mkdirs is ignored, because
        // the directory may already exist.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "CustomBubblesActivity.png"))) {
            // Quality 100 has no effect here, since PNG is lossless and ignores the quality
            // setting.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(bitmap.getWidth() > 0);
    }
}
