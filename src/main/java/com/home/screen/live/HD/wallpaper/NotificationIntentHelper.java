package com.home.screen.live.HD.wallpaper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenrarex.launcher.notification.NotificationReceiver;

/**
 * Builds the intents by which the app's notifications call back into NotificationReceiver.
 */
public class NotificationIntentHelper {

    private static final NotificationIntentHelper INSTANCE = new NotificationIntentHelper();

    private int requestCode;

    public static NotificationIntentHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A broadcast to NotificationReceiver with the action; autoCollapse says whether the status bar closes when
     * it is handled. Extras may be null.
     */
    public PendingIntent createPendingIntent(String action, boolean autoCollapse, Bundle extras) {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(action);
        intent.putExtra("auto_collapse", autoCollapse);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return PendingIntent.getBroadcast(context, requestCode++, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** A data URI unique to the notification id. */
    public static Uri buildDataUri(int notificationId) {
        return Uri.parse("notification://launcher/" + notificationId);
    }
}
