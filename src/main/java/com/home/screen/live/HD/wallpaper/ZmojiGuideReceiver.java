package com.home.screen.live.HD.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * In the zmoji library process, receives SHOW_GUIDE_DIALOG and records that the guide was asked
 * for, so the main process shows it on its next start.
 */
public class ZmojiGuideReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putBoolean("zmoji_show_guide_dialog", true);
        Analytics.logEvent("Zmoji_Guide_Dialog_Requested");
    }
}
