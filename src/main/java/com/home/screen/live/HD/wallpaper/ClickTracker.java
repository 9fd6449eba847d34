package com.home.screen.live.HD.wallpaper;

import android.util.Log;

/**
 * Stand-in for the click statistics service: records a click of the welcome guide to the log.
 */
public class ClickTracker {
    private static final String TAG = "ClickTracker";

    public static void recordClick() {
        Log.d(TAG, "click");
    }
}
