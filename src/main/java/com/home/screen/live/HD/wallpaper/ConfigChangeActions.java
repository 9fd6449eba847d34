package com.home.screen.live.HD.wallpaper;

/**
 * Follow-ups of a config change: re-reads the welcome switch for users who have not seen it yet.
 */
public class ConfigChangeActions {
    public static void apply() {
        AppPrefs prefs = AppPrefs.getInstance(AppContext.PREF_FILE_COMMON);
        if (!prefs.contains("use_new_welcome")) {
            prefs.putBoolean("use_new_welcome", RemoteConfig.getBoolean(false, "Application", "AllowNewWelcome"));
        }
    }
}
