package com.fenrarex.launcher.applock;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;

/**
 * The app lock's on/off setting (common prefs, off by default).
 */
public class AppLockProvider {
    public static boolean isAppLockEnabled() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getBoolean("app_lock_enabled", false);
    }
}
