package com.home.screen.live.HD.wallpaper;

/**
 * Whether the boost plus ran lately.
 */
public class BoostState {

    public static final String PREF_LAST_TIME = "boost_plus_last_time";

    public static boolean isRecentlyBoosted() {
        return CleanRecord.isRecent(PREF_LAST_TIME);
    }
}
