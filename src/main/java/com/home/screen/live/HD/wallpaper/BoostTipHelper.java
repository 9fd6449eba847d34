package com.home.screen.live.HD.wallpaper;

/**
 * Boost tip: counts start-ups since the last boost tip so the desktop can offer one.
 */
public class BoostTipHelper {

    public static void setup() {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).incrementAndGet("boost_tip_launch_count");
    }
}
