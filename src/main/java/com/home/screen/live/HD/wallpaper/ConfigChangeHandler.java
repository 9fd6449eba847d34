package com.home.screen.live.HD.wallpaper;

/**
 * Counts config changes and tells the desktop to re-read its settings and the desktop tips their
 * content lists.
 */
public class ConfigChangeHandler {
    public static void onConfigChanged() {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).incrementAndGet("config_changed_count");
        EventBus.post("launcher_config_changed");
        EventBus.post("desktop_tips_content_config_change");
    }
}
