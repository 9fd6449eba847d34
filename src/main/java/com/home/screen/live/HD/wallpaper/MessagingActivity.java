/*
 * Plain activity that logs its resume and pause with its class name, and on every resume calls
 * SmsRestrictionChecker.canProceed with itself as both arguments, ignoring the result.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;

public class MessagingActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("MessagingApp", getLocalClassName() + ".onResume");
        SmsRestrictionChecker.canProceed(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("MessagingApp", getLocalClassName() + ".onPause");
    }
}
