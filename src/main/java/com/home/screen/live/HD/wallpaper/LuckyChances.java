package com.home.screen.live.HD.wallpaper;

/**
 * The number of lucky draws the user has left.
 */
public class LuckyChances {
    private static final String PREF_CHANCES = "pref_lucky_chances";

    public static int getCount() {
        return AppPrefs.getInstance(AppContext.context).getInt(PREF_CHANCES, 0);
    }
}
