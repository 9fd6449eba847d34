package com.home.screen.live.HD.wallpaper;

/**
 * What the clean result page reports: whether something was cleaned ("cleaned") or the phone was
 * already fine ("optimal"), and the cleaned amount as a number and a unit.
 */
public class FeedbackPrefs {

    private static final String PREF_DISPLAY_TYPE = "positive_feedback_display_type";
    private static final String PREF_CLEANED_SIZE = "positive_feedback_cleaned_size";
    private static final String PREF_CLEANED_UNIT = "positive_feedback_cleaned_unit";

    public static String getDisplayType() {
        return AppPrefs.getInstance(AppContext.context).getString(PREF_DISPLAY_TYPE, "POSITIVE_FEEDBACK_DISPLAY_TYPE_OPTIMAL");
    }

    public static void setDisplayType(String displayType) {
        AppPrefs.getInstance(AppContext.context).putString(PREF_DISPLAY_TYPE, displayType);
    }

    public static String getCleanedSize() {
        return AppPrefs.getInstance(AppContext.context).getString(PREF_CLEANED_SIZE, "0");
    }

    public static String getCleanedUnit() {
        return AppPrefs.getInstance(AppContext.context).getString(PREF_CLEANED_UNIT, "MB");
    }

    /**
     * Stores a clean of the given bytes for the next result page: "cleaned" with the size in the
     * largest fitting unit, or "optimal" when nothing was freed.
     */
    static void recordCleaned(long bytes) {
        String size;
        String unit;
        if (bytes >= 1024L * 1024 * 1024) {
            size = String.format(java.util.Locale.US, "%.1f", bytes / (1024f * 1024 * 1024));
            unit = "GB";
        } else {
            size = String.valueOf(bytes / (1024 * 1024));
            unit = "MB";
        }
        AppPrefs prefs = AppPrefs.getInstance(AppContext.context);
        prefs.putString(PREF_CLEANED_SIZE, size);
        prefs.putString(PREF_CLEANED_UNIT, unit);
        setDisplayType("0".equals(size) ? "POSITIVE_FEEDBACK_DISPLAY_TYPE_OPTIMAL" : "POSITIVE_FEEDBACK_DISPLAY_TYPE_CLEANED");
    }
}
