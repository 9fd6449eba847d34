package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the app may read notifications (its notification listener is enabled), and whether the
 * user has set the notification cleaner up.
 */
public class NotificationAccessChecker {
    private static final String KEY_CONFIGURED_BY_USER = "notification_cleaner_configured_by_user";

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * True once the user has switched the notification cleaner on or off themselves.
     */
    public static boolean isConfiguredByUser() {
        return AppPrefs.getInstance(AppContext.PREFS_NOTIFICATION_CLEANER).getBoolean(KEY_CONFIGURED_BY_USER, false);
    }
}
