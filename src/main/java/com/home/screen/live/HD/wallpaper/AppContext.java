package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * The application context, reachable from anywhere once the Application is attached, and the
 * names of the app's preference files.
 */
public class AppContext {
    /**
     * The running Application; set by AppContextHolder when it is attached.
     */
    public static Context context;

    public static final String PREFS_DEFAULT = "pref_file_default";
    public static final String PREF_FILE_COMMON = "pref_file_common";
    public static final String PREF_FILE_LAUNCHER = "pref_file_launcher";
    public static final String PREFS_MAIN = "pref_file_main";
    public static final String PREFS_EMOJI = "pref_file_emoji";
    public static final String PREFS_RESULT_PAGE = "pref_file_result_page";
    public static final String PREFS_SET_AS_DEFAULT = "pref_file_set_as_default";
    public static final String PREFS_NOTIFICATION_CLEANER = "pref_file_notification_cleaner";
    public static final String PREFS_CHARGING = "pref_file_charging";
    public static final String PREFS_ZMOJI = "pref_file_zmoji";
    public static final String PREFS_NEWS = "pref_file_news";
}
