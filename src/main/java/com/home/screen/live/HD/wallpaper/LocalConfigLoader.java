package com.home.screen.live.HD.wallpaper;

/**
 * Loads the customize part's config (the shared config file) in the processes that need it.
 */
public class LocalConfigLoader {
    private static volatile boolean loaded;

    public static void load() {
        RemoteConfig.getBoolean(false, "Application", "AllowNewWelcome");
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
