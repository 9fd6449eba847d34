package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import com.fenrarex.launcher.resultpage.CleanActivity;

/**
 * Holds the charging improver's callback into the app. When power is connected and the app allows
 * the alert, the improver scans the running apps, shows its alert and hands the scan to the app's
 * clean.
 */
public class BatteryCleanManager {
    private static final BatteryCleanManager INSTANCE = new BatteryCleanManager();
    private BatteryCleanCallback callback;

    public static BatteryCleanManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(BatteryCleanCallback callback) {
        this.callback = callback;
    }

    public BatteryCleanCallback getCallback() {
        return callback;
    }

    public void onPowerConnected(Context context) {
        if (callback == null || !callback.isVersionSupported() || !callback.isEnabled() || !callback.isAlertEnabled()) {
            return;
        }
        callback.onAlertShown();
        callback.startCleanFromScanning(CleanActivity.scanRunningApps(context));
    }
}
