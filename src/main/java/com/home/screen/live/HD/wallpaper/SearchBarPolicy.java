package com.home.screen.live.HD.wallpaper;

/**
 * Whether the desktop shows its search bar (config Application/SearchBar/Enabled, on by default).
 */
public class SearchBarPolicy {

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean(true, "Application", "SearchBar", "Enabled");
    }
}
