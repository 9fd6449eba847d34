package com.home.screen.live.HD.wallpaper;

/**
 * Rules of the charging-improver alert: at most one alert per day, and back is allowed only after
 * the user has closed an alert once.
 */
public class ChargingImproverHelper {
    private static final String PREF_LAST_SHOWN = "charging_improver_last_shown";
    private static final String PREF_CLOSED_COUNT = "charging_improver_closed_count";
    private static final String PREF_CLEAN_CLICKED = "charging_improver_clean_clicked";

    public static boolean isAlertAllowed() {
        long lastShown = AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getLong(PREF_LAST_SHOWN, 0L);
        return !DateUtil.isSameDay(lastShown, System.currentTimeMillis());
    }

    public static void recordAlertShown() {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putLong(PREF_LAST_SHOWN, System.currentTimeMillis());
    }

    public static void recordCleanClicked() {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).incrementAndGet(PREF_CLEAN_CLICKED);
    }

    public static void recordAlertClosed() {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).incrementAndGet(PREF_CLOSED_COUNT);
    }

    public static boolean isBackAllowed() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getInt(PREF_CLOSED_COUNT, 0) > 0;
    }
}
