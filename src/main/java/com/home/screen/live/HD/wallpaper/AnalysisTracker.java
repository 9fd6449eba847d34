package com.home.screen.live.HD.wallpaper;

import android.util.Log;

import java.util.Arrays;

/**
 * Stands in for the category/action/label analysis tracker (Google Analytics style) of the
 * original app. Events are only written to the log; nothing is sent anywhere.
 */
public class AnalysisTracker {
    private static final String TAG = "AnalysisTracker";

    /**
     * Logs one event: usually category, action and label, or a name and its parameters.
     */
    public static void logEvent(String category, Object... params) {
        Log.d(TAG, category + (params == null || params.length == 0 ? "" : " " + Arrays.deepToString(params)));
    }
}
