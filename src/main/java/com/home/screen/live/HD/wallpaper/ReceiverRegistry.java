package com.home.screen.live.HD.wallpaper;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.content.Context;

/**
 * Registers the app-wide receivers that carry their own IntentFilter with the application context.
 */
public class ReceiverRegistry {
    private static final ReceiverRegistry INSTANCE = new ReceiverRegistry();

    /**
     * A broadcast receiver that names the broadcasts it listens to.
     */
    public abstract static class Receiver extends BroadcastReceiver {
        public abstract IntentFilter getIntentFilter();
    }

    public static ReceiverRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Receiver receiver) {
        Context context = AppContextHolder.getContext();
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, receiver.getIntentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, receiver.getIntentFilter());
        }
    }
}
