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
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Telephony;
import android.support.rastermill.FrameSequenceDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.android.messaging.ui.conversation.ConversationActivity;
import com.android.messaging.ui.photoviewer.BuglePhotoViewActivity;
import com.android.providers.telephony.SmsStoreProvider;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewBaseActivityTest {

    @Test
    public void aTappedStickerOpensTheViewerThatSwipesThroughTheConversationsStickers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (AppContext.context == null) {
            AppContext.context = app;
        }
        SmsStoreProvider.register();
        writePng(new File(app.getFilesDir(), "stickers/magic/hearts/full.webp"));
        writePng(new File(app.getFilesDir(), "stickers/magic/stars/full.webp"));
        long date = 1000;
        for (String body : new String[]{"magic://hearts", "Nice!", "magic://stars"}) {
            ContentValues sms = new ContentValues();
            sms.put(Telephony.Sms.ADDRESS, "+15550101");
            sms.put(Telephony.Sms.BODY, body);
            sms.put(Telephony.Sms.DATE, date++);
            app.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, sms);
        }
        String thread = String.valueOf(Telephony.Threads.getOrCreateThreadId(app, "+15550101"));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.createIntent(app, thread)).setup().get();
        ListView messages = conversation.findViewById(R.id.conversation_messages);
        messages.performItemClick(null, 1, 0);
        assertNull(shadowOf(conversation).getNextStartedActivity());
        messages.performItemClick(null, 2, 0);
        Intent intent = shadowOf(conversation).getNextStartedActivity();

        BuglePhotoViewActivity activity = Robolectric.buildActivity(BuglePhotoViewActivity.class, intent)
                .setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.photo_viewer_pager);
        CursorFragmentAdapter adapter = (CursorFragmentAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(1, pager.getCurrentItem());
        BaseLoaderFragment stars = adapter.getFragment(1);
        assertTrue(stars.isAnimated());
        waitFor(() -> stars.animView.getDrawable() instanceof FrameSequenceDrawable
                && ((FrameSequenceDrawable) stars.animView.getDrawable()).isRunning());
        assertEquals("magic://stars", shadowOf(activity).getResultIntent()
                .getStringExtra(BaseLoaderFragment.EXTRA_SELECTED_PATH));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        FrameSequenceDrawable playing = (FrameSequenceDrawable) stars.animView.getDrawable();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playing.isRunning());
        assertEquals("magic://hearts", shadowOf(activity).getResultIntent()
                .getStringExtra(BaseLoaderFragment.EXTRA_SELECTED_PATH));
    }

    private static void writePng(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F7DD6);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
