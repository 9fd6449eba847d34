package com.home.screen.live.HD.wallpaper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fenrarex.launcher.notificationcleaner.data.NotificationCleanerProvider;
import com.fenrarex.launcher.schedule.workmanager.NotificationCleanWorker;

/**
 * Posts the app's notifications on their channel.
 */
public class NotificationHelper {

    /** The channel of the app's own notifications. */
    public static final String channelId = "launcher_notification";

    /** With the notification cleaner on, a notification left alone this long is cleaned. */
    public static final long LONG_TIME_NO_CLEAR_MILLIS = 60 * 60 * 1000L;

    /** Describes a channel; it is created with the first notification posted on it. */
    public static NotificationChannel createChannel(String id, String name, String description) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        return channel;
    }

    /**
     * Creates the channel if given, then posts the notification under the id; with the notification
     * cleaner on, its clean is scheduled anew.
     */
    public static void notify(int id, NotificationCompat.Builder builder, NotificationChannel channel) {
        NotificationManager manager = (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(channel);
        }
        manager.notify(id, builder.build());
        if (NotificationCleanerProvider.isNotificationCleanerEnabled()) {
            NotificationCleanWorker.cancelPendingWork(id);
            WorkScheduler.getInstance().scheduleNotificationClean(id, LONG_TIME_NO_CLEAR_MILLIS);
        }
    }
}
