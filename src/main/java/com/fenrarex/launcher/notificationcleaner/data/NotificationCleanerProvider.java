/*
 * Reads and writes one boolean flag in the notification-cleaner preference store through static
 * methods.
 */
package com.fenrarex.launcher.notificationcleaner.data;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;

/**
 * The notification cleaner's on/off setting, kept on the device. It starts off.
 */
public class NotificationCleanerProvider {
    private static final String KEY_ENABLED = "notification_cleaner_enabled";

    public static boolean isNotificationCleanerEnabled() {
        // The false default applies until setNotificationCleanerEnabled has written a value.
        return AppPrefs.getInstance(AppContext.PREFS_NOTIFICATION_CLEANER).getBoolean(KEY_ENABLED, false);
    }

    public static void setNotificationCleanerEnabled(boolean enabled) {
        AppPrefs.getInstance(AppContext.PREFS_NOTIFICATION_CLEANER).putBoolean(KEY_ENABLED, enabled);
    }
}
