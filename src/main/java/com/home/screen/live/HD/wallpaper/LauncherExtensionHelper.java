package com.home.screen.live.HD.wallpaper;

/**
 * Records when a clean was started from outside the desktop, so the desktop shows its result.
 */
public class LauncherExtensionHelper {
    public static void onCleanStarted() {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong("clean_started_time", System.currentTimeMillis());
    }
}
