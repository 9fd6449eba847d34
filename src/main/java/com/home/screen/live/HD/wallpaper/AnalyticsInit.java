package com.home.screen.live.HD.wallpaper;

/**
 * Analytics set-up of every process (stand-in: the analytics service only writes to the log).
 */
public class AnalyticsInit {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
        Logger.d("AnalyticsInit", "analytics ready");
    }

    public static void onConfigChanged() {
        Logger.d("AnalyticsInit", "analytics config changed");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
