package com.home.screen.live.HD.wallpaper;

import android.util.Log;

import java.util.Arrays;

/**
 * Stands in for the analytics service (Flurry/Firebase event logging of the original app).
 * Events are only written to the log; nothing is sent anywhere.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * Logs one event. The parameters are whatever the caller passes: a "send now" flag,
     * key/value strings, a String[] of key/value pairs or a Map.
     */
    public static void logEvent(String eventName, Object... params) {
        Log.d(TAG, eventName + (params == null || params.length == 0 ? "" : " " + Arrays.deepToString(params)));
    }
}
