package com.home.screen.live.HD.wallpaper;

/**
 * Keys of the current theme.
 */
public class ThemeKeys {
    /**
     * Package of the applied theme; the app's own theme until another is applied.
     */
    public static String currentThemePackage = "default";
}
