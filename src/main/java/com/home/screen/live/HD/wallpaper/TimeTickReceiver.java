/*
 * Keeps at most one TIME_TICK receiver registered and turns each tick into a "time_tick_received"
 * post on the event bus; register and unregister share the two static fields under the class lock.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers one receiver for TIME_TICK that sends "time_tick_received" on the event bus each minute.
 */
public class TimeTickReceiver implements ReceiverCallback {
    private static TimeTickReceiver registered;
    private static Context registeredContext;

    public static synchronized void register(Context context) {
        // A call with another context first unregisters from the old one, so the old registration
        // is removed before the new one is made; the same context again does nothing.
        if (registered != null && registeredContext != context) {
            unregister();
        }
        if (registered == null) {
            registered = new TimeTickReceiver();
            registeredContext = context;
            ReceiverRegistrar.register(context, registered, new IntentFilter(Intent.ACTION_TIME_TICK));
        }
    }

    public static synchronized void unregister() {
        if (registered != null) {
            ReceiverRegistrar.unregister(registeredContext, registered);
            registered = null;
            registeredContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.post("time_tick_received");
    }
}
