package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * The messaging theme chosen by the user, kept in the app's settings.
 */
public class ThemeManager {

    public static final String DEFAULT_THEME = "default";

    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentTheme() {
        return AppContextHolder.getContext().getSharedPreferences("customize", Context.MODE_PRIVATE)
                .getString("pref_key_current_theme", DEFAULT_THEME);
    }
}
