package com.home.screen.live.HD.wallpaper;

import android.os.Bundle;

/**
 * Loads the MMS configuration into the ExecutorProvider that the MMS library reads. The config
 * keeps the platform's defaults, with MMS switched on.
 */
public class MmsConfigUpdater {

    public static void loadMmsConfig() {
        AppComponent component = AppComponent.getInstance();
        if (component == null) {
            return;
        }
        Bundle config = new Bundle();
        config.putBoolean("enabledMMS", true);
        component.getExecutorProvider().setMmsConfig(-1, config);
    }

    public static void reloadMmsConfig() {
        loadMmsConfig();
    }
}
