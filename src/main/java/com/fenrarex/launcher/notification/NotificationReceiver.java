/*
 * Routes broadcast actions: ACTION_GDPR starts the app's launcher activity, and
 * ACTION_LONG_TIME_NO_CLEAR cancels the notification whose id the intent carries.
 */
package com.fenrarex.launcher.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.BaseReceiver;

/**
 * Handles the actions of the app's notifications: a tap on the GDPR notification opens the app, and the
 * scheduled clean removes a notification the user left alone.
 */
public class NotificationReceiver extends BaseReceiver {

    public static final String ACTION_GDPR = "action_gdpr";
    public static final String ACTION_LONG_TIME_NO_CLEAR = "action_boost_plus_longtime_no_clear";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are dropped, since a switch on a null string would throw.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_GDPR:
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // The launch intent is null when the package has no launcher activity; the
                // new-task flag is needed because a receiver context starts activities outside any
                // task.
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
                break;
            case ACTION_LONG_TIME_NO_CLEAR:
                // -1 means the extra is missing, so nothing is cancelled.
                int notificationId = intent.getIntExtra("notification_id", -1);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationId != -1 && manager != null) {
                    manager.cancel(notificationId);
                }
                break;
        }
    }
}
