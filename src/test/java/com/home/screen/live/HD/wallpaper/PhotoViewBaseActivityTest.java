/*
 * Runs the sticker viewer path end to end. SMS rows with sticker bodies are inserted through the
 * registered SMS store provider, and the conversation screen fetches their files from the local
 * content server. Tapping a sticker message opens BuglePhotoViewActivity, whose pager swipes among
 * the thread's stickers and reports the selected one as the activity result. waitFor covers the
 * background work by idling the main looper and sleeping until a condition holds.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.support.rastermill.FrameSequenceDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.android.messaging.ui.conversation.ConversationActivity;
import com.android.messaging.ui.photoviewer.BuglePhotoViewActivity;
import com.android.providers.telephony.SmsStoreProvider;
import com.home.sms.messages.emoji.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewBaseActivityTest {

    @Test
    public void aTappedStickerOpensTheViewerThatSwipesThroughTheConversationsStickers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppContext.context is set only when it is still empty, so a context already set is kept.
        if (AppContext.context == null) {
            AppContext.context = app;
        }
        // The provider and the server must be running before the rows are inserted and the
        // conversation is shown. The inserts go through the content resolver, and showing the
        // thread fetches the sticker files.
        SmsStoreProvider.register();
        ContentServer.start();
        long date = 1000;
        // Three messages in order: a sticker, plain text, then another sticker. The dates 1000,
        // 1001 and 1002 keep that order in the thread.
        for (String body : new String[]{"magic://Cats/1", "Nice!", "magic://Dogs/2"}) {
            ContentValues sms = new ContentValues();
            sms.put(Telephony.Sms.ADDRESS, "+15550101");
            sms.put(Telephony.Sms.BODY, body);
            sms.put(Telephony.Sms.DATE, date++);
            app.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, sms);
        }
        String thread = String.valueOf(Telephony.Threads.getOrCreateThreadId(app, "+15550101"));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.createIntent(app, thread)).setup().visible().get();
        // Showing the thread fetches its stickers' files from the content server.
        File dogsFile = new File(app.getFilesDir(), "stickers/magic/Dogs/2/full.webp");
        waitFor(() -> dogsFile.isFile() && new File(app.getFilesDir(), "stickers/magic/Cats/1/full.webp").isFile());
        ListView messages = conversation.findViewById(R.id.conversation_messages);
        // Position 1 is the plain text message, so tapping it starts nothing. Position 2 is the
        // Dogs sticker.
        messages.performItemClick(null, 1, 0);
        assertNull(shadowOf(conversation).getNextStartedActivity());
        messages.performItemClick(null, 2, 0);
        Intent intent = shadowOf(conversation).getNextStartedActivity();

        BuglePhotoViewActivity activity = Robolectric.buildActivity(BuglePhotoViewActivity.class, intent)
                .setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.photo_viewer_pager);
        CursorFragmentAdapter adapter = (CursorFragmentAdapter) pager.getAdapter();
        // The adapter holds only the two stickers, not the text message, and opens at index 1, the
        // tapped Dogs sticker.
        assertEquals(2, adapter.getCount());
        assertEquals(1, pager.getCurrentItem());
        BaseLoaderFragment dogs = adapter.getFragment(1);
        assertTrue(dogs.isAnimated());
        // The animated drawable is set in the background, so the test waits until it is a
        // FrameSequenceDrawable and running.
        waitFor(() -> dogs.animView.getDrawable() instanceof FrameSequenceDrawable
                && ((FrameSequenceDrawable) dogs.animView.getDrawable()).isRunning());
        assertEquals("magic://Dogs/2", shadowOf(activity).getResultIntent()
                .getStringExtra(BaseLoaderFragment.EXTRA_SELECTED_PATH));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The drawable is kept so its state can still be checked after the page changes.
        FrameSequenceDrawable playing = (FrameSequenceDrawable) dogs.animView.getDrawable();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving away from the Dogs page stops its animation.
        assertFalse(playing.isRunning());
        assertEquals("magic://Cats/1", shadowOf(activity).getResultIntent()
                .getStringExtra(BaseLoaderFragment.EXTRA_SELECTED_PATH));

        // Its file is gone when the user swipes back: the failed reload starts no animation.
        assertTrue(dogsFile.delete());
        pager.setCurrentItem(1, false);
        // Waiting until the fragment has no running loaders ensures the reload attempt is over
        // before checking that the old drawable stayed stopped.
        waitFor(() -> !dogs.getLoaderManager().hasRunningLoaders());
        assertFalse(playing.isRunning());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds, each advancing the main looper 20 ms and sleeping 10 ms, so up to
        // 5 s of real sleep. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
