package com.fenrarex.launcher.notificationcleaner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tells the user the notification cleaner is on once access was granted
 * (EXTRA_IS_AUTHORIZATION_SUCCESS), or asks for access otherwise.
 */
public class NotificationGuideActivity extends Activity {

    public static final String EXTRA_IS_AUTHORIZATION_SUCCESS = "EXTRA_IS_AUTHORIZATION_SUCCESS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean granted = getIntent().getBooleanExtra(EXTRA_IS_AUTHORIZATION_SUCCESS, false);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText(granted ? "Notification Cleaner is on" : "Allow notification access to clean notifications");
        setContentView(text);
    }
}
