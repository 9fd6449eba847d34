package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Setup of the UI-showing processes: records the process start count.
 */
public class ComponentInitializer {
    public static void init(Context context) {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).incrementAndGet("ui_process_start_count");
    }
}
