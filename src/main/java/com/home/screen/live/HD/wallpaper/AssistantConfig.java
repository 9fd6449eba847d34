package com.home.screen.live.HD.wallpaper;

/**
 * Settings of the smart-assistant desktop tip: the remote switch, the user's switch and the
 * minimum time between two shows (Application/DesktopTips/SmartAssistant).
 */
public class AssistantConfig {

    static final String PREF_LAST_SHOW_TIME = "smart_assistant_last_show_time";
    private static final String PREF_USER_ENABLED = "smart_assistant_user_enabled";

    public static boolean isConfigEnabled() {
        return RemoteConfig.getBoolean(false, "Application", "DesktopTips", "SmartAssistant", "Enabled");
    }

    public static boolean isUserEnabled() {
        return AppPrefs.getInstance(AppContext.context).getBoolean(PREF_USER_ENABLED, true);
    }

    /**
     * IntervalTime is in seconds, default one hour. A never-shown assistant passes.
     */
    public static boolean isIntervalElapsed() {
        long last = AppPrefs.getInstance(AppContext.context).getLong(PREF_LAST_SHOW_TIME, 0L);
        long interval = 1000L * RemoteConfig.getInt(3600, "Application", "DesktopTips", "SmartAssistant", "IntervalTime");
        return System.currentTimeMillis() - last >= interval;
    }
}
