package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Live-wallpaper setup: makes the folder the live wallpapers are kept in.
 */
public class LiveWallpaperInitializer {
    private static volatile boolean initialized;

    public static void init(Context context) {
        new java.io.File(context.getFilesDir(), "live_wallpaper").mkdirs();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
