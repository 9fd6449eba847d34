package com.home.screen.live.HD.wallpaper;

/**
 * Remembers that the notification-access guide led to a grant.
 */
public class NotificationAccessGuide {

    public static void onAccessGranted() {
        AppPrefs.getInstance(AppContext.PREFS_NOTIFICATION_CLEANER).putLong("notification_access_granted_time", System.currentTimeMillis());
        Analytics.logEvent("NotificationAccess_Guide_Granted");
    }
}
