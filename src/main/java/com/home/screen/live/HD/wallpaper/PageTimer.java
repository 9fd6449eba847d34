/*
 * Measures how long each named page stays shown: onPageStart stamps the page, and onPageStop
 * removes that stamp and logs the elapsed milliseconds.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics page timer: logs how long a page was shown.
 */
public class PageTimer {

    private static final String TAG = "PageTimer";
    private static final Map<String, Long> starts = new HashMap<>();

    /**
     * A second start before a stop overwrites the stamp, so timing restarts from then.
     */
    public static synchronized void onPageStart(String page) {
        starts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageStop(String page) {
        // A stop without a matching start logs nothing; elapsedRealtime does not move with
        // wall-clock changes.
        Long start = starts.remove(page);
        if (start != null) {
            Log.d(TAG, page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
