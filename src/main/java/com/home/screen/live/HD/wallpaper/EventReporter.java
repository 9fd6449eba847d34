package com.home.screen.live.HD.wallpaper;

import android.util.Log;

/**
 * Stand-in for the event reporting service: writes the event to the log.
 */
public class EventReporter {
    private static final String TAG = "EventReporter";

    public static void report(String event) {
        Log.d(TAG, event);
    }
}
