package com.home.screen.live.HD.wallpaper;

/**
 * The user's switch for the charging screen.
 */
public class ChargingScreenSettings {

    static final String PREF_ENABLED = "charging_screen_enabled";

    public static void setEnabled(boolean enabled) {
        AppPrefs.getInstance(AppContext.PREFS_CHARGING).putBoolean(PREF_ENABLED, enabled);
    }
}
