package com.home.screen.live.HD.wallpaper;

/**
 * Where the color-phone feature stores the chosen theme (the common prefs).
 */
public class ColorPhoneStore {
    public int getThemeId() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getInt("color_phone_theme_id", 0);
    }

    public void setThemeId(int themeId) {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putInt("color_phone_theme_id", themeId);
    }
}
