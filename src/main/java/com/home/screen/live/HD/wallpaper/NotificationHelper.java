package com.home.screen.live.HD.wallpaper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the app's notifications on their channel.
 */
public class NotificationHelper {

    /** The channel of the app's own notifications. */
    public static final String channelId = "launcher_notification";

    /** Describes a channel; it is created with the first notification posted on it. */
    public static NotificationChannel createChannel(String id, String name, String description) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        return channel;
    }

    /** Creates the channel if given, then posts the notification under the id. */
    public static void notify(int id, NotificationCompat.Builder builder, NotificationChannel channel) {
        NotificationManager manager = (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(channel);
        }
        manager.notify(id, builder.build());
    }
}
