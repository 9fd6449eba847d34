package com.home.screen.live.HD.wallpaper;

/**
 * The user's data-usage consent as stored in the common prefs. It is granted unless the user
 * refused; isRecorded tells whether the user ever answered.
 */
public class UserConsent {
    private static final String KEY = "user_data_usage_granted";

    public static boolean isGranted() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getBoolean(KEY, true);
    }

    public static boolean isRecorded() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).contains(KEY);
    }

    public static void setGranted(boolean granted) {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putBoolean(KEY, granted);
    }
}
