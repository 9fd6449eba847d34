/*
 * Drives the SMS theme flow end to end under Robolectric. The list screen starts the detail screen
 * with a URL built from the remote-config base URL. The detail screen downloads the image through
 * SmsShowLoader and applies it into SmsShowState. An incoming SMS broadcast then starts
 * SmsShowActivity, which shows the image. The steps share the downloaded file for id 2 and the
 * current id, so they must run in this order, with ContentServer.start() serving the download.
 */
package com.android.messaging.ui.smsshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.messaging.receiver.SmsTestPdus;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.SmsShowLoader;
import com.home.screen.live.HD.wallpaper.SmsShowState;
import com.home.sms.messages.emoji.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmsShowDetailActivityTest {

    /** The list's item opens its detail screen, which downloads and applies it; a new SMS then shows it. */
    @Test
    public void themeIsDownloadedAppliedAndShown() throws Exception {
        // Returns the Application that is later used to deliver the SMS broadcast and to read the
        // activities it starts.
        Application app = SmsTestPdus.setUpDefaultSmsApp();
        ContentServer.start();
        SmsShowListActivity list = Robolectric.buildActivity(SmsShowListActivity.class).setup().get();
        ListView items = list.findViewById(R.id.sms_show_list);
        assertEquals(2, items.getAdapter().getCount());
        // Clicks the second row (position 1); the expected URL ends in smsshow/2.png, so position
        // 1 maps to theme id 2.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RemoteConfig.getString("", "ContentServer", "BaseUrl") + "smsshow/2.png",
                intent.getStringExtra("sms_show_url"));
        SmsShowDetailActivity detail = Robolectric.buildActivity(SmsShowDetailActivity.class, intent).setup().get();
        ProgressBar progress = detail.findViewById(R.id.b_3);
        // The download runs off the main thread, so poll every 10 ms for at most 500 rounds (about
        // five seconds) until the file exists.
        for (int i = 0; i < 500 && !SmsShowLoader.getInstance().getFile(2).isFile(); i++) {
            Thread.sleep(10);
        }
        // Drains the main looper so progress and view changes posted from the download are applied
        // before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SmsShowLoader.getInstance().getFile(2).isFile());
        assertEquals(100, progress.getProgress());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.b_2).getVisibility());

        TextView title = detail.findViewById(R.id.b_6);
        assertEquals("Apply", title.getText().toString());
        detail.findViewById(R.id.b_4).performClick();
        // Applying stores id 2 as the current theme, and the title text switches from Apply to
        // Applied.
        assertEquals(2, SmsShowState.getCurrentId());
        assertEquals("Applied", title.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.b_5).getVisibility());

        app.sendBroadcast(SmsTestPdus.deliver("+15550101", "Hello"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The broadcast can start other activities first, so started intents are skipped until the
        // one for SmsShowActivity.
        while (!started.getComponent().getClassName().equals(SmsShowActivity.class.getName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        SmsShowActivity show = Robolectric.buildActivity(SmsShowActivity.class, started).setup().get();
        assertNotNull(((ImageView) show.findViewById(R.id.sms_show_image)).getDrawable());
        // Advancing the main looper five seconds lets the show screen time out and finish on its
        // own.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(show.isFinishing());

        // A second instance, started without the SMS intent, is closed by a click on atz rather
        // than by the timeout.
        show = Robolectric.buildActivity(SmsShowActivity.class).setup().get();
        show.findViewById(R.id.atz).performClick();
        assertTrue(show.isFinishing());
    }
}
