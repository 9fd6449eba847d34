/*
 * Static getters and setters for two news flags, show-on-home and save-data. Both live in one
 * preferences store that is opened when the class loads, and both read false until set.
 */
package com.home.screen.live.HD.wallpaper;

public class NewsPreferences {
    private static final PrefsStore prefs = PrefsStore.getInstance(AppContextHolder.getContext(), AppContext.PREFS_NEWS);

    public static void setNewsShowOnHome(boolean enabled) {
        prefs.putBoolean("news.show.on.home", enabled);
    }

    public static boolean isNewsShowOnHome() {
        return prefs.getBoolean("news.show.on.home", false);
    }

    public static void setNewsSaveData(boolean enabled) {
        prefs.putBoolean("news.save.data", enabled);
    }

    public static boolean isNewsSaveData() {
        return prefs.getBoolean("news.save.data", false);
    }
}
