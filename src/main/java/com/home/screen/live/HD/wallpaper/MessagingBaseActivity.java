/*
 * Same lifecycle logging and resume-time SmsRestrictionChecker.canProceed call as the plain
 * activity, passing itself as both arguments, but on an AppBaseActivity base; onCreate and
 * onRestart only delegate to the superclass.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.Bundle;

public class MessagingBaseActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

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
