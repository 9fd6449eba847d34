package com.home.screen.live.HD.wallpaper;

/**
 * The result page's running state: how many result pages were shown in all, and the ad source
 * label that the page builds while it runs.
 */
public class ResultPageSession {

    private static final String PREF_SHOW_COUNT = "result_page_show_count";

    public static String adSource = "";

    public static int getShowCount() {
        return AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).getInt(PREF_SHOW_COUNT, 0);
    }

    /**
     * Counts one more result page and starts a fresh ad source label.
     */
    public static void onPageShown() {
        AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).incrementAndGet(PREF_SHOW_COUNT);
        adSource = "ResultPage";
    }
}
