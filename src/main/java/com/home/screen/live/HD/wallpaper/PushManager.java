/*
 * Handles a push's extras in two independent steps: a FeatureName with a FeatureIconUrl schedules
 * an icon update through WorkScheduler, and a Title or Body becomes a notification posted through
 * NotificationHelper. A push may do both, either or neither; one without extras is ignored.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.home.sms.messages.emoji.R;

/**
 * Acts on pushes: a push with a title or body is shown as a notification that opens the app with the push's
 * fields as extras; a push with a feature name and icon URL gives that feature's desktop tile a new icon.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    /** Pushes have their own id; 10011 is the permanent service's notification (LauncherApplication). */
    public static final int PUSH_NOTIFICATION_ID = 10012;

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void handlePushIntent(Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }
        Log.d(TAG, "push from " + data.getString("from") + ", id " + data.getString("google.message_id"));
        String featureName = data.getString("FeatureName");
        String featureIconUrl = data.getString("FeatureIconUrl");
        // Both fields must be non-empty; the work name comes from the feature, e.g. FeatureName
        // "boost" gives "feature_icon_boost".
        if (!TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(featureIconUrl)) {
            WorkScheduler.getInstance().scheduleFeatureIconUpdate("feature_icon_" + featureName,
                    new ComponentName("feature", featureName), featureIconUrl, 0);
        }
        String title = data.getString("Title");
        String body = data.getString("Body");
        // Only one of title and body is needed; the missing one is passed to the builder as null.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            return;
        }
        Context context = AppContextHolder.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher activity in the package, a package-only intent is used instead.
        if (launch == null) {
            launch = new Intent().setPackage(context.getPackageName());
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every push field, Title and Body included, travels as an extra to the opened activity.
        launch.putExtras(data);
        // Using the fixed notification id as request code with FLAG_UPDATE_CURRENT means each push
        // replaces the extras of the earlier pending intent, just as the same notification id
        // replaces the shown notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, PUSH_NOTIFICATION_ID, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.channelId)
                .setSmallIcon(R.drawable.aey)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The channel is passed on every post; createChannel returns null below Android O, where
        // notify skips creating it.
        NotificationHelper.notify(PUSH_NOTIFICATION_ID, builder, NotificationHelper.createChannel(NotificationHelper.channelId,
                context.getString(R.string.bg), context.getString(R.string.bh)));
    }

    public void onMessagesDeleted() {
        Log.d(TAG, "messages deleted on the server");
    }
}
