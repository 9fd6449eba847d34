package com.home.screen.live.HD.wallpaper;

import android.util.Log;

/**
 * Stand-in for the usage statistics service: writes page and slide events to the log.
 */
public class Statistics {

    private static final String TAG = "Statistics";

    public static void logPage(String page) {
        Log.d(TAG, "page " + page);
    }

    public static void logSlide(String name) {
        Log.d(TAG, "slide " + name);
    }
}
