/*
 * Shows a centred, fixed message saying the notification cleaner has no blocked notifications;
 * nothing is read from the cleaner.
 */
package com.fenrarex.launcher.notificationcleaner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The notification cleaner's screen: notifications it has blocked.
 */
public class NotificationBlockedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText("Notification Cleaner\nNo blocked notifications");
        setContentView(text);
    }
}
