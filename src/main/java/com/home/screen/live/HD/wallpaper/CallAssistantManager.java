package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * The call assistant (caller screen after a call): the user's switch and its guide analytics.
 */
public class CallAssistantManager {

    private static final String PREF_ENABLED = "call_assistant_enabled";

    public static boolean isEnabled() {
        return AppPrefs.getInstance(AppContext.context).getBoolean(PREF_ENABLED, false);
    }

    /**
     * Switches the call assistant on. Returns whether it is on afterwards.
     */
    public static boolean requestEnable(Context context) {
        AppPrefs.getInstance(AppContext.context).putBoolean(PREF_ENABLED, true);
        return isEnabled();
    }

    public static void logShow(int from) {
        Analytics.logEvent("CallAssistant_Guide_Show", "from", String.valueOf(from));
    }

    public static void logClick(int from) {
        Analytics.logEvent("CallAssistant_Guide_Click", "from", String.valueOf(from));
    }
}
