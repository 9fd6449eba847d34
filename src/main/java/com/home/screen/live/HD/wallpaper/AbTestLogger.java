package com.home.screen.live.HD.wallpaper;

import android.util.Log;

/**
 * A/B-test events (stand-in for the A/B-test service: events are written to the log).
 */
public class AbTestLogger {
    public static void logEvent(String topic, String event) {
        Log.d("AbTestLogger", topic + " " + event);
    }

    public static void logEvent(String topic, String event, double value) {
        Log.d("AbTestLogger", topic + " " + event + " " + value);
    }
}
