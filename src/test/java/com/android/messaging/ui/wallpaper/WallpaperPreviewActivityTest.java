/*
 * Tests WallpaperPreviewActivity, which lists seven wallpaper choices and stores the picked one
 * through LocalWallpaperManager. Passing EXTRA_CONVERSATION_ID sends each click to that
 * conversation. Without the extra, clicks change the default, which an unset conversation such as
 * "9" reads. Position 0 is "none": choosing it makes getWallpaperPath return null and clears the
 * background drawable. The last test shrinks the list to one row so scrolling reuses cells, and
 * checks that each rebound cell shows the views for its position.
 */
package com.android.messaging.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.home.screen.live.HD.wallpaper.LocalWallpaperManager;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewActivityTest {

    @Test
    public void wallpaperIsStoredPerConversationAndShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperPreviewActivity.class)
                .putExtra(WallpaperPreviewActivity.EXTRA_CONVERSATION_ID, "7");
        WallpaperPreviewActivity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class, intent)
                .setup().visible().get();
        // Drains the main looper so the RecyclerView lays out and the view holders exist before
        // findViewHolderForAdapterPosition is called.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.wallpaper_preview_list);
        BackgroundImageView background = activity.findViewById(R.id.wallpaper_preview_background);
        assertEquals(7, list.getAdapter().getItemCount());
        assertNull(background.getDrawable());

        // Stored paths are android.resource URIs naming a drawable with the chat_wallpaper_
        // prefix, so each choice is identified by its suffix.
        String base = "android.resource://" + activity.getPackageName() + "/drawable/chat_wallpaper_";
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(base + "sea", LocalWallpaperManager.getWallpaperPath("7"));
        // The first pick opens no dialog; only the second one does, as checked below.
        assertNull(ShadowDialog.getLatestDialog());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(base + "sunset", LocalWallpaperManager.getWallpaperPath("7"));
        assertNotNull(background.getDrawable());
        // The second choice asks for a rating.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        // Other conversations keep the default (none).
        assertNull(LocalWallpaperManager.getWallpaperPath("8"));

        // Choosing position 0 both removes the stored path for "7" and empties the background
        // view.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(LocalWallpaperManager.getWallpaperPath("7"));
        assertNull(background.getDrawable());
    }

    @Test
    public void noneAsTheDefaultLeavesConversationsWithoutWallpaper() {
        // No conversation id is passed here, so the choices set the default, which conversation
        // "9" reads because nothing was stored for it.
        WallpaperPreviewActivity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.wallpaper_preview_list);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("android.resource://" + activity.getPackageName() + "/drawable/chat_wallpaper_forest",
                LocalWallpaperManager.getWallpaperPath("9"));
        // Choosing none as the default makes the unset conversation read null again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(LocalWallpaperManager.getWallpaperPath("9"));
    }

    /** On a short grid, scrolling binds reused cells to other items; each shows its own kind of cell. */
    @Test
    public void scrolledCellsShowTheirThumbnails() {
        WallpaperPreviewActivity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.wallpaper_preview_list);
        // The height of one cell; making the list exactly that tall leaves room for about one row,
        // so each scroll step moves cells out and forces them to be reused.
        int row = list.getChildAt(0).getHeight();
        list.getLayoutParams().height = row;
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // Down two rows, back up two, then down two again, so position 0 is crossed in both
        // directions and cells are rebound both to and away from the none item.
        for (int dy : new int[]{row, row, -row, -row, row, row}) {
            list.scrollBy(0, dy);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View cell = list.getChildAt(i);
                // Position 0 shows bb8 and hides bb9; every other position shows the reverse.
                boolean none = list.getChildAdapterPosition(cell) == 0;
                assertEquals(none ? View.GONE : View.VISIBLE, cell.findViewById(R.id.bb9).getVisibility());
                assertEquals(none ? View.VISIBLE : View.GONE, cell.findViewById(R.id.bb8).getVisibility());
            }
        }
    }
}
