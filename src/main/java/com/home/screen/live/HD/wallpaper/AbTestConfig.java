package com.home.screen.live.HD.wallpaper;

/**
 * A/B-test values per topic (stand-in for the A/B-test service: no test runs, so every value is
 * the caller's default).
 */
public class AbTestConfig {
    public static String getString(String topic, String key, String defaultValue) {
        return defaultValue;
    }

    public static boolean getBoolean(String topic, String key, boolean defaultValue) {
        return defaultValue;
    }
}
