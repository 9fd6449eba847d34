package com.home.screen.live.HD.wallpaper;

import android.util.Log;

/**
 * Stand-in for the analytics event recorder: events go to the log.
 */
public class EventRecorder {

    public static void logEvent(String event, String key, String value) {
        Log.i("EventRecorder", event + " {" + key + "=" + value + "}");
    }
}
