package com.home.screen.live.HD.wallpaper;

/**
 * Reads back what UsageTracker recorded.
 */
public class UsageRecorder {

    /**
     * Wall-clock time of the last record, 0 when nothing was recorded.
     */
    public static long getLastRecordTime() {
        return AppPrefs.getInstance(AppContext.context).getLong(UsageTracker.PREF_LAST_RECORD_TIME, 0L);
    }
}
