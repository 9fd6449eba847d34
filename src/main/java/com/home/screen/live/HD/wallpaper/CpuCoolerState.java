package com.home.screen.live.HD.wallpaper;

/**
 * Whether the CPU cooler ran lately.
 */
public class CpuCoolerState {

    public static final String PREF_LAST_TIME = "cpu_cooler_last_time";

    public static boolean isRecentlyCooled() {
        return CleanRecord.isRecent(PREF_LAST_TIME);
    }
}
