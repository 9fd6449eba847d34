package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Final MMS setup step: records that MMS is ready when the library is enabled.
 */
public class MmsInitializer {
    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = MmsManager.isEnabled();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
