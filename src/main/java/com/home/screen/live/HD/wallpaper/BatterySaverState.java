package com.home.screen.live.HD.wallpaper;

/**
 * Whether the battery saver ran lately.
 */
public class BatterySaverState {

    public static final String PREF_LAST_TIME = "battery_saver_last_time";

    public static boolean isRecentlySaved() {
        return CleanRecord.isRecent(PREF_LAST_TIME);
    }
}
