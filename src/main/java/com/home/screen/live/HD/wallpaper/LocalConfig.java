package com.home.screen.live.HD.wallpaper;

/**
 * Local (non-remote) settings, read once at start from the common prefs.
 */
public class LocalConfig {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
