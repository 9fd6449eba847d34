package com.home.screen.live.HD.wallpaper;

/**
 * Whether the user has the feature switched on (stored in the common prefs, off by default).
 */
public class CallAssistantChecker {
    public static boolean isEnabled() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getBoolean("call_assistant_enabled", false);
    }
}
