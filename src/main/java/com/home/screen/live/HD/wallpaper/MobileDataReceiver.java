/*
 * Listens for connectivity broadcasts and logs an analytics event with the mobile-data state each
 * time one arrives.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Logs when the device switches to or from mobile data.
 */
public class MobileDataReceiver extends ReceiverRegistry.Receiver {

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both give null, which is
        // reported as Off.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected mobile network counts as On; e.g. an active Wi-Fi network gives Off
        // even if mobile data is switched on.
        boolean mobile = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        Analytics.logEvent("Launcher_Action_MobileData", "State", mobile ? "On" : "Off");
    }
}
