package com.android.messaging.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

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
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.wallpaper_preview_list);
        BackgroundImageView background = activity.findViewById(R.id.wallpaper_preview_background);
        assertEquals(7, list.getAdapter().getItemCount());
        assertNull(background.getDrawable());

        String base = "android.resource://" + activity.getPackageName() + "/drawable/chat_wallpaper_";
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(base + "sea", LocalWallpaperManager.getWallpaperPath("7"));
        assertNull(ShadowDialog.getLatestDialog());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(base + "sunset", LocalWallpaperManager.getWallpaperPath("7"));
        assertNotNull(background.getDrawable());
        // The second choice asks for a rating.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        // Other conversations keep the default (none).
        assertNull(LocalWallpaperManager.getWallpaperPath("8"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(LocalWallpaperManager.getWallpaperPath("7"));
        assertNull(background.getDrawable());
    }
}
