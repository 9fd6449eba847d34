package com.home.screen.live.HD.wallpaper;

import java.util.List;

/**
 * Tells the desktop about theme updates: after each session start and config load it records
 * whether the config has themes newer than the theme list has shown (ThemeStore, the theme
 * item's "+1") and sends "theme_update_check" on the event bus.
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
        checkNewThemes();
        EventBus.post("theme_update_check");
    }

    public void onConfigLoaded() {
        checkNewThemes();
        EventBus.post("theme_update_check");
    }

    /**
     * New themes are out when the config's newest theme is above the top id the theme list
     * counts from (the saved theme_top_id, else the config's DefaultTopId), the rule by which
     * NewAndCategoryThemeAdapter shows its update point.
     */
    private void checkNewThemes() {
        List<ThemeInfo> themes = ThemeConfig.getThemes();
        int topId = AppPrefs.getInstance().getInt("theme_top_id", -1);
        if (topId == -1) {
            topId = ThemeConfig.getDefaultTopId();
        }
        ThemeStore.setHasNewThemes(topId > 0 && !themes.isEmpty() && themes.get(0).id > topId);
    }
}
