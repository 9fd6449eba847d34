package com.home.screen.live.HD.wallpaper;

/**
 * Records each entry into the notification cleaner.
 */
public class NotificationCleanerEntrance {

    public static void onEnter() {
        AppPrefs.getInstance(AppContext.PREFS_NOTIFICATION_CLEANER).incrementAndGet("notification_cleaner_enter_count");
        Analytics.logEvent("NotificationCleaner_Enter");
    }
}
