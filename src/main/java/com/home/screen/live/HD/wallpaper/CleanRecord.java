package com.home.screen.live.HD.wallpaper;

/**
 * When each phone-master function last ran. A function that ran within the last
 * RECENT_MILLIS counts as recent, so its desktop tip is not offered.
 */
class CleanRecord {

    /** 30 minutes. */
    static final long RECENT_MILLIS = 30 * 60 * 1000L;

    static void recordNow(String key) {
        AppPrefs.getInstance(AppContext.context).putLong(key, System.currentTimeMillis());
    }

    static boolean isRecent(String key) {
        long last = AppPrefs.getInstance(AppContext.context).getLong(key, 0L);
        return System.currentTimeMillis() - last < RECENT_MILLIS;
    }
}
