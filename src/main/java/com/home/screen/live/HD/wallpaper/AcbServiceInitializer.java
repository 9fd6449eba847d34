package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Starts the app's service client (the ad/SDK service host). Only records that it was started.
 */
public class AcbServiceInitializer {
    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
        Logger.d("AcbServiceInitializer", "service client ready for " + context.getPackageName());
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
