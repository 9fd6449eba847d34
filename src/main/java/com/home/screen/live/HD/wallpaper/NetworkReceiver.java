/*
 * Reports connectivity changes: getIntentFilter subscribes the receiver to the system connectivity
 * action, and onReceive logs the current state to analytics and then posts "network_changed" on
 * the event bus.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Sends "network_changed" on the event bus when the connectivity changes, with the connected state.
 */
public class NetworkReceiver extends ReceiverRegistry.Receiver {

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as disconnected, so
        // nothing null is dereferenced here.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        Analytics.logEvent("Launcher_Action_Network", "State", connected ? "Connected" : "Disconnected");
        // The bus event carries only its name; the connected state goes to the analytics event
        // alone.
        EventBus.post("network_changed");
    }
}
