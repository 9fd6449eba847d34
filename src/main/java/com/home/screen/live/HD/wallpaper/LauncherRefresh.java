package com.home.screen.live.HD.wallpaper;

/**
 * The one-time refresh of the default desktop page, due once a day has passed since first launch.
 */
public class LauncherRefresh {
    private static final String KEY = "launcher_refresh_flag";

    public static boolean shouldRefresh() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).getLong(KEY, 0L) == 0L
                && System.currentTimeMillis() - DefaultHomeChecker.getFirstLaunchTime() >= android.text.format.DateUtils.DAY_IN_MILLIS;
    }

    public static void setRefreshFlag(long flag) {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong(KEY, flag);
    }
}
