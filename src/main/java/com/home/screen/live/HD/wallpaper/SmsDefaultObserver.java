package com.home.screen.live.HD.wallpaper;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the default SMS app setting. On a change it sends "default_sms_changed" and logs whether
 * this app is now the default.
 */
public class SmsDefaultObserver extends ContentObserver {

    public SmsDefaultObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        boolean isDefault = DefaultAppHelper.getInstance().isDefaultSmsApp();
        Analytics.logEvent("Default_Sms_Changed", "isDefault", String.valueOf(isDefault));
        EventBus.post("default_sms_changed");
    }
}
