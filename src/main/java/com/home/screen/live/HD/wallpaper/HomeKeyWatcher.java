/*
 * Registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS on start and unregisters it on stop. The
 * receiver reads the intent's "reason" extra and calls the listener for the two reasons it knows.
 * The started flag guards both calls, so repeated starts register once and repeated stops
 * unregister once. The listener is read on each broadcast, so it can be swapped at any time.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells its listener when the user presses Home or Recents, from the system's "close system
 * dialogs" broadcast.
 */
public class HomeKeyWatcher {
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENTS = "recentapps";

    private final Context context;
    private Listener listener;
    private boolean started;

    public interface Listener {
        void onHomePressed();

        void onRecentsPressed();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts with a missing reason, or arriving while no listener is set, are ignored,
            // and reasons other than the two known ones fall through both checks.
            if (listener == null || reason == null) {
                return;
            }
            if (REASON_HOME.equals(reason)) {
                listener.onHomePressed();
            } else if (REASON_RECENTS.equals(reason)) {
                listener.onRecentsPressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        // The application context is held instead of the given one when it exists, so the
        // registration does not keep an activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the registration passes RECEIVER_EXPORTED, so broadcasts sent from
            // outside the app are delivered to this receiver.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            context.unregisterReceiver(receiver);
        }
    }
}
