package com.home.screen.live.HD.wallpaper;

/**
 * Tells the desktop about theme updates: after each session start and config load it sends
 * "theme_update_check" on the event bus.
 */
public class ThemeNotifier {
    private static ThemeNotifier instance;

    public static synchronized ThemeNotifier getInstance() {
        if (instance == null) {
            instance = new ThemeNotifier();
        }
        return instance;
    }

    public void checkThemeUpdate() {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong("theme_update_checked_time", System.currentTimeMillis());
        EventBus.post("theme_update_check");
    }

    public void onConfigLoaded() {
        EventBus.post("theme_update_check");
    }
}
