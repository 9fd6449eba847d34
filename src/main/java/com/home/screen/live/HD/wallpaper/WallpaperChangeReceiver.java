package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;

/**
 * Records the wallpaper change time and tells the launcher through the event bus.
 */
public class WallpaperChangeReceiver implements ReceiverCallback {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong("wallpaper_changed_time", System.currentTimeMillis());
        EventBus.post("wallpaper_changed");
    }
}
