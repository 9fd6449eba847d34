/*
 * Wraps each ReceiverCallback in a new BroadcastReceiver, registers it with the given context and
 * stores the pair in a static map keyed by the callback, so that unregister can find the receiver
 * again. The map is guarded by its own lock, while the calls to the system happen outside that
 * lock.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers ReceiverCallbacks as broadcast receivers, keeping each one so it can be unregistered.
 */
public class ReceiverRegistrar {
    private static final Map<ReceiverCallback, BroadcastReceiver> RECEIVERS = new HashMap<>();

    public static void register(Context context, final ReceiverCallback callback, IntentFilter filter) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.onReceive(context, intent);
            }
        };
        synchronized (RECEIVERS) {
            // A second register for the same callback replaces the stored receiver, so a later
            // unregister removes only the latest one.
            RECEIVERS.put(callback, receiver);
        }
        // From API 33 on, the registration must say whether it is exported; RECEIVER_EXPORTED lets
        // broadcasts from other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(Context context, ReceiverCallback callback) {
        BroadcastReceiver receiver;
        synchronized (RECEIVERS) {
            receiver = RECEIVERS.remove(callback);
        }
        // A callback that was never registered, or is already unregistered, gives null and is
        // skipped.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
