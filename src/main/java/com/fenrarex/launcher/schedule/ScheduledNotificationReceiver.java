/*
 * Receives broadcasts whose "job_tag" extra names a scheduled job. For the consent job it posts a
 * notification, but only while ConsentManager.isAgreed() returns false. showGdprNotification
 * builds that notification with a pending intent for "action_gdpr" and posts it under a fixed id,
 * on a channel created in the same call. It then logs an analytics event. The worker that sends
 * this broadcast names the same tag string, so the two must stay in step.
 */
package com.fenrarex.launcher.schedule;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.BaseReceiver;
import com.home.screen.live.HD.wallpaper.ConsentManager;
import android.support.v4.app.NotificationCompat;
import com.home.screen.live.HD.wallpaper.NotificationHelper;
import com.home.screen.live.HD.wallpaper.NotificationIntentHelper;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.home.sms.messages.emoji.R;

public class ScheduledNotificationReceiver extends BaseReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent ends the call with no work done.
        if (intent == null) {
            return;
        }

        // Tags with no matching case fall through the switch and do nothing.
        switch (intent.getStringExtra("job_tag")) {
            case "job_value_gdpr_notification":
                if (!ConsentManager.isAgreed()) {
                    showGdprNotification(context);
                }
                break;
        }
    }

    public static void showGdprNotification(Context context) {
        // Tapping the notification fires this pending intent, and auto-cancel removes the
        // notification at that moment.
        PendingIntent pendingIntent = NotificationIntentHelper.getInstance().createPendingIntent("action_gdpr", true, null);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NotificationHelper.channelId)
                .setSmallIcon(R.drawable.aey)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.cr6))
                .setContentText(context.getString(R.string.cr7))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setColor(Color.WHITE);
        // The fixed id 10010 makes a repeat post replace the earlier notification rather than add
        // a second one. The channel is created under NotificationHelper.channelId, the same id
        // given to the builder.
        NotificationHelper.notify(10010, notificationBuilder, NotificationHelper.createChannel(NotificationHelper.channelId,AppContextHolder.getContext().getResources().getString(R.string.bg),AppContextHolder.getContext().getResources().getString(R.string.bh)));
        Analytics.logEvent("GDPR_Notification_Shown");
    }

}
