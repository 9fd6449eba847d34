/*
 * When SmsAppState reports disabled and this app is the default SMS app, ordered SMS broadcasts
 * are aborted before later receivers get them. Broadcasts that SmsReceiver identifies as self-sent
 * are left to continue.
 */
package com.android.messaging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.SmsAppState;

public final class AbortSmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsAppState.isEnabled() && DefaultAppHelper.getInstance().isDefaultSmsApp()
                && !SmsReceiver.isSelfSent(intent)) {
            abortBroadcast();
        }
    }
}
