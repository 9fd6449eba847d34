/*
 * Reads the width and height in pixels from the application context's display metrics. The values
 * are read at each call, and nothing is cached.
 */
package com.home.screen.live.HD.wallpaper;

import android.util.DisplayMetrics;

/**
 * The screen size in pixels.
 */
public class ScreenSize {
    public static int getWidth() {
        DisplayMetrics metrics = AppContextHolder.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeight() {
        DisplayMetrics metrics = AppContextHolder.getContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
