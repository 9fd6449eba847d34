/*
 * Shows the image that SmsShowLoader loads for SmsShowState's current id, then closes itself.
 * run() is shared by the close button's click handler and the delayed callback posted on the
 * window's decor view, so either one finishes the activity.
 */
package com.android.messaging.ui.smsshow;

import android.os.Bundle;
import android.widget.ImageView;

import com.home.screen.live.HD.wallpaper.SmsShowLoader;
import com.home.screen.live.HD.wallpaper.SmsShowState;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.sms.messages.emoji.R;

public class SmsShowActivity extends BaseActivity implements Runnable {
    /**
     * Delay before the activity closes itself: 5000 ms, which is five seconds.
     */
    private static final long SHOW_DURATION_MS = 5000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ug);
        
        SmsShowLoader.getInstance().load(SmsShowState.getCurrentId()).show(findViewById(R.id.sms_show_image));
        
        ImageView ivClose = findViewById(R.id.atz);
        // The click calls run() directly, so tapping close has the same effect as the timer
        // expiring.
        ivClose.setOnClickListener(view -> run());
        // Shown for an incoming message, it closes itself after a while.
        getWindow().getDecorView().postDelayed(this, SHOW_DURATION_MS);
    }

    @Override
    public void run() {
        finish();
    }
}
