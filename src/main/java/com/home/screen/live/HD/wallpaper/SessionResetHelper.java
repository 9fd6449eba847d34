package com.home.screen.live.HD.wallpaper;

/**
 * Clears the per-session counters at the start of a session.
 */
public class SessionResetHelper {
    public static void reset() {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putInt("session_desktop_tips_count", 0);
    }
}
