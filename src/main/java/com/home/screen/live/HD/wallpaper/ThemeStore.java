package com.home.screen.live.HD.wallpaper;

/**
 * The theme store's state the desktop shows: whether themes came out that the user has not seen.
 */
public class ThemeStore {
    private static final String PREF_NEW_THEMES = "pref_theme_store_has_new_themes";

    public static boolean hasNewThemes() {
        return AppPrefs.getInstance(AppContext.context).getBoolean(PREF_NEW_THEMES, false);
    }

    /** Once the new themes were seen, the "+1" stored for the Themes tile (feature 11) goes too. */
    public static void setHasNewThemes(boolean hasNewThemes) {
        if (!hasNewThemes && hasNewThemes()) {
            BadgeManager.updateBadge(11, null);
        }
        AppPrefs.getInstance(AppContext.context).putBoolean(PREF_NEW_THEMES, hasNewThemes);
    }
}
