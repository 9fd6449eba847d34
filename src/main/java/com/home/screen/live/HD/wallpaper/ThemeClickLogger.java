package com.home.screen.live.HD.wallpaper;

/**
 * Logs a click on a theme with where it came from (log-only analytics).
 */
public class ThemeClickLogger {

    public static void log(String themeName, String from) {
        Analytics.logEvent("Theme_Clicked", "Theme", themeName, "From", from);
    }
}
