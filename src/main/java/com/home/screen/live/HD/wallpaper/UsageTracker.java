package com.home.screen.live.HD.wallpaper;

/**
 * Records when the user last met a usage point (for example a screen greeting shown), by name.
 */
public class UsageTracker {

    static final String PREF_LAST_RECORD_TIME = "pref_usage_last_record_time";

    public static void record(String name) {
        long now = System.currentTimeMillis();
        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        prefs.putLong(PREF_LAST_RECORD_TIME, now);
        prefs.putLong(PREF_LAST_RECORD_TIME + "_" + name, now);
        Logger.d("UsageTracker", "record " + name);
    }
}
