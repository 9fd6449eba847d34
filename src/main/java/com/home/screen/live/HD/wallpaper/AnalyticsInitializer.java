package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Starts the analytics SDK once consent is given (stand-in: analytics only write to the log).
 */
public class AnalyticsInitializer {
    private static volatile boolean initialized;

    public static void init(Context context, InitConfig config) {
        initialized = true;
        Logger.d("AnalyticsInitializer", "analytics SDK started");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
