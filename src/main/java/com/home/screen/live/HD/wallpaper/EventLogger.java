package com.home.screen.live.HD.wallpaper;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used for collecting analytics information. Callers should use static method
 * logEvent to collect analytics; events are passed on to Analytics.
 */
public class EventLogger {

    private static final String TAG = EventLogger.class.getSimpleName();

    public static void logEvent(final String eventName) {
        EventLogger.logEvent(eventName, false /*isImmediate*/);
    }

    /**
     * Call this instead of EventLogger#logEvent(String) for logging events immediately.
     */
    public static void logEvent(final String eventName, boolean isImmediate) {
        // An empty map rather than null, so Analytics always receives a map.
        EventLogger.logEventWithParams(eventName, isImmediate, new HashMap<String,String>());
    }

    /**
     * Supports logging event with parameters. Pass in parameters as key value pairs:
     */
    public static void logEvent(final String eventName, final String... keyValuePairs) {
        EventLogger.logEvent(eventName, false /*isImmediate*/, keyValuePairs);
    }

    /**
     * Supports logging event with parameters. Pass in parameters as key value pairs:
     */
    public static void logEvent(final String eventName, final boolean isImmediate,
            final String... keyValuePairs) {
        final Map<String, String> parameters = new HashMap<String, String>();
        if (keyValuePairs != null) {
            int max = keyValuePairs.length;
            // With an odd count the trailing key is dropped: ("a", "1", "b") gives {a=1}.
            if (max % 2 != 0) {
                // If there isn't even number of parameters left, ignore the last one.
                max --;
            }
            for (int i = 0; i < max;) {
                // Java evaluates arguments left to right, so the key is at i and the value at i +
                // 1. For a repeated key, the later value wins.
                parameters.put(keyValuePairs[i++], keyValuePairs[i++]);
            }
        }
        EventLogger.logEventWithParams(eventName, isImmediate, parameters);
    }

    public static void logEventWithParams(final String eventName, final boolean isImmediate,
            final Map<String, String> parameters) {
        Analytics.logEvent(eventName, isImmediate, parameters);
    }
}
