package com.home.screen.live.HD.wallpaper;

/**
 * Shared per-process setup: marks the app as started in this process.
 */
public class AppInitializer {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
