package com.home.screen.live.HD.wallpaper;

/**
 * The junk cleaner's record: when it last ran and how much it freed, which the clean result page
 * shows.
 */
public class JunkCleanManager {

    static final String PREF_LAST_TIME = "junk_clean_last_time";

    private static final JunkCleanManager INSTANCE = new JunkCleanManager();

    public static JunkCleanManager getInstance() {
        return INSTANCE;
    }

    public boolean isRecentlyCleaned() {
        return CleanRecord.isRecent(PREF_LAST_TIME);
    }

    /**
     * Records a finished clean that freed the given bytes, for the result page.
     */
    public void onCleaned(long bytes) {
        CleanRecord.recordNow(PREF_LAST_TIME);
        FeedbackPrefs.recordCleaned(bytes);
    }

    /**
     * Records that a phone-master function (the key of its state class) has just run; it frees no
     * storage, so the result page reports the phone as optimal.
     */
    public static void recordFunctionRun(String stateKey) {
        CleanRecord.recordNow(stateKey);
        FeedbackPrefs.recordCleaned(0);
    }
}
