package com.home.screen.live.HD.wallpaper;

/**
 * Whether the user has the feature switched on (stored in the common prefs, off by default).
 */
public class ChargingScreenChecker {
    public static boolean isEnabled() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getBoolean("pref_key_is_charging_report_enabled", false);
    }
}
