package com.home.screen.live.HD.wallpaper;

/**
 * Remote switch for the TIME_TICK receiver (Application/TimeTick/Enabled, on by default).
 */
public class TimeTickGate {
    public static boolean isEnabled() {
        return RemoteConfig.getBoolean(true, "Application", "TimeTick", "Enabled");
    }
}
