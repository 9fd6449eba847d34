package com.android.messaging.ui.smsshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.RemoteConfig2;
import com.home.screen.live.HD.wallpaper.SmsShowLoader;
import com.home.screen.live.HD.wallpaper.SmsShowState;
import com.home.sms.messages.emoji.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsShowDetailActivityTest {

    @Test
    public void themeIsDownloadedAppliedAndShown() throws Exception {
        ContentServer.start();
        String url = RemoteConfig2.getString("", "ContentServer", "BaseUrl") + "smsshow/2.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsShowDetailActivity.class)
                .putExtra("sms_show_url", url).putExtra("sms_show_id", 2);
        SmsShowDetailActivity detail = Robolectric.buildActivity(SmsShowDetailActivity.class, intent).setup().get();
        ProgressBar progress = detail.findViewById(R.id.b_3);
        for (int i = 0; i < 500 && !SmsShowLoader.getInstance().getFile(2).isFile(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SmsShowLoader.getInstance().getFile(2).isFile());
        assertEquals(100, progress.getProgress());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.b_2).getVisibility());

        TextView title = detail.findViewById(R.id.b_6);
        assertEquals("Apply", title.getText().toString());
        detail.findViewById(R.id.b_4).performClick();
        assertEquals(2, SmsShowState.getCurrentId());
        assertEquals("Applied", title.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.b_5).getVisibility());

        SmsShowActivity show = Robolectric.buildActivity(SmsShowActivity.class).setup().get();
        assertNotNull(((ImageView) show.findViewById(R.id.sms_show_image)).getDrawable());
        show.findViewById(R.id.atz).performClick();
        assertTrue(show.isFinishing());
    }
}
