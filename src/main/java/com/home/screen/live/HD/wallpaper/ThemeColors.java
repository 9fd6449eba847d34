package com.home.screen.live.HD.wallpaper;

/**
 * The messaging part's theme color: the default blue until the user picks another one
 * (overrideColor), then the picked one, kept on the device.
 */
public class ThemeColors {
    private static final int DEFAULT_COLOR = 0xFF3F7DD6;
    private static final String KEY_THEME_COLOR = "messaging_theme_color";

    public static int getPrimaryColor() {
        return AppPrefs.getInstance(AppContext.PREFS_MAIN).getInt(KEY_THEME_COLOR, DEFAULT_COLOR);
    }

    /**
     * The accent color follows the theme color.
     */
    public static int getAccentColor() {
        return getPrimaryColor();
    }

    /**
     * Makes the color the theme color from now on.
     */
    public static void overrideColor(int color) {
        AppPrefs.getInstance(AppContext.PREFS_MAIN).putInt(KEY_THEME_COLOR, color);
    }
}
