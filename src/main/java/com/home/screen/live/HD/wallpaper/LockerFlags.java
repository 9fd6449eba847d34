/*
 * Holds one volatile boolean that any thread can set or read; it starts false.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * A process-wide switch set during start-up.
 */
public class LockerFlags {
    private static volatile boolean enabled;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
