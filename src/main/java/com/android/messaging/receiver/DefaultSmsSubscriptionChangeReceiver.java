/*
 * Any broadcast received here calls SubscriptionChangeHandler.handleChange. The context and intent
 * are ignored, so every delivery triggers the same handling.
 */
package com.android.messaging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.SubscriptionChangeHandler;

public class DefaultSmsSubscriptionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        SubscriptionChangeHandler.handleChange();
    }
}
