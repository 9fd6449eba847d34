package com.home.screen.live.HD.wallpaper;

/**
 * The SMS-show theme in use, by id (0 when none was applied).
 */
public class SmsShowState {
    private static final String PREF_KEY_CURRENT_ID = "pref_key_sms_show_current_id";

    public static int getCurrentId() {
        return AppPrefs.getInstance(AppContext.PREFS_MAIN).getInt(PREF_KEY_CURRENT_ID, 0);
    }

    public static void setCurrentId(int id) {
        AppPrefs.getInstance(AppContext.PREFS_MAIN).putInt(PREF_KEY_CURRENT_ID, id);
    }
}
