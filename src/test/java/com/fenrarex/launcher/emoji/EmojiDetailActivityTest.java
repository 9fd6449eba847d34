/*
 * Checks EmojiDetailActivity, which shows the pack chosen by the "index" extra (0 for Cats, 1 for
 * Dogs) as a header row followed by frame tiles. Each test lays the list out by hand and reads the
 * header texts and the tiles' Emoji tags. For Dogs it also polls Glide until every thumbnail
 * request served by the local ContentServer has completed.
 */
package com.fenrarex.launcher.emoji;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.home.screen.live.HD.wallpaper.BannerCatalog;
import com.home.screen.live.HD.wallpaper.Emoji;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmojiDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        // Unlike the gallery test, a BindException is not caught here, so a port already in use
        // fails the test.
        ContentServer.start();
    }

    @Test
    public void showsHeaderAndFramesAndGetAddsThePack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmojiDetailActivity.class).putExtra("index", 0);
        EmojiDetailActivity activity = Robolectric.buildActivity(EmojiDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.tr);
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit 720×1600 layout then makes the
        // RecyclerView bind all five rows so getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1600);

        // Header plus the four frames of Cats (two GIFs, two PNGs), four to a row.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(5, list.getChildCount());
        TextView name = list.getChildAt(0).findViewById(R.id.am4);
        assertEquals("Cats", name.getText().toString());
        // Child 0 is the header, so child 1 is the first frame and child 4 the last.
        Emoji first = (Emoji) list.getChildAt(1).getTag(R.id.a0);
        assertTrue(first.isPreviewable);
        assertEquals("http://127.0.0.1:18080/emoji/cats/image/1.gif", first.imageUrl);
        Emoji last = (Emoji) list.getChildAt(4).getTag(R.id.a0);
        assertFalse(last.isPreviewable);
        assertTrue(last.imageUrl.endsWith("cats/image/5.png"));
        // Equal tops for the first and last frame show that the four tiles share one row.
        assertEquals(list.getChildAt(1).getTop(), list.getChildAt(4).getTop());

        TextView get = list.getChildAt(0).findViewById(R.id.am5);
        // The click on the header's R.id.am5 text must switch its label to R.string.w4 and add
        // pack 0 to the visible banners.
        get.performClick();
        assertEquals(activity.getString(R.string.w4), get.getText().toString());
        assertTrue(BannerCatalog.getVisibleBanners().isAdded(0));
    }

    @Test
    public void dogsFramesShowTheirImages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmojiDetailActivity.class).putExtra("index", 1);
        EmojiDetailActivity activity = Robolectric.buildActivity(EmojiDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.tr);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1600);
        assertEquals("Dogs", ((TextView) list.getChildAt(0).findViewById(R.id.am4)).getText().toString());
        assertEquals(5, list.getChildCount());

        // Glide keeps each thumbnail's request as the image view's tag; a missing file fails it.
        for (int position = 1; position < 5; position++) {
            View image = list.getChildAt(position).findViewById(R.id.emoji_item_image);
            // At most 200 polls of 50 ms, about 10 s per tile; the loop also stops on failure, so
            // the assert below reports a failed load at once rather than after the timeout.
            for (int i = 0; i < 200 && !((Request) image.getTag()).isComplete() && !((Request) image.getTag()).isFailed(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(((Request) image.getTag()).isComplete());
        }
    }
}
