package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A/B-test configuration service (stand-in for Autopilot): user properties are kept in memory and
 * logged; no remote fetch is made, so USER_INIT_COMPLETE is never sent by it.
 */
public class AutopilotConfig {
    private static final Map<String, String> USER_PROPERTIES = new HashMap<>();
    private static volatile boolean initialized;
    private static int sessionCount;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setUserProperty(String key, String value) {
        USER_PROPERTIES.put(key, value);
        Logger.d("AutopilotConfig", "user property " + key + " = " + value);
    }

    public static synchronized String getUserProperty(String key) {
        return USER_PROPERTIES.get(key);
    }

    public static synchronized void onSessionStart() {
        sessionCount++;
    }

    public static synchronized int getSessionCount() {
        return sessionCount;
    }
}
