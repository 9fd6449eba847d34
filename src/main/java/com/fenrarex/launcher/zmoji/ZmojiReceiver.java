/*
 * Receives broadcasts from the zmoji library. Avatar and pet-animation updates become EventBus
 * posts. Wallpaper and all-apps icon requests pass a file path to WallpaperSetter. Every non-empty
 * action is logged, including actions that match no case.
 */
package com.fenrarex.launcher.zmoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.WallpaperSetter;

public class ZmojiReceiver extends BroadcastReceiver {

    private static final String TAG = ZmojiReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // The path stays empty for the two event-only actions and for unknown actions.
                // getStringExtra may return null, and null then shows up in the log.
                String filePath = "";
                // When the sender omits the flag it defaults to true. It is read before the
                // switch, so it is logged for every action, even those that do not use it.
                boolean startLauncher = intent.getBooleanExtra("start_launcher_when_done", true);
                switch (action) {
                    case "com.futurebits.zmoji.lib.intent.action.ACTION_AVATAR_CHANGED":
                        EventBus.post("zmoji_avatar_changed");
                        break;

                    case "com.futurebits.zmoji.lib.intent.action.ACTION_PET_ANIMATION_LOAD_FINISHED":
                        EventBus.post("zmoji_pet_animation_load_finished");
                        break;

                    // The file path comes from an extra whose key matches the action name, and the
                    // same pattern holds for the icon action below.
                    case "com.futurebits.zmoji.lib.intent.action.SET_AS_WALLPAPER":
                        filePath = intent.getStringExtra("com.futurebits.zmoji.lib.extra.SET_AS_WALLPAPER");
                        WallpaperSetter.setAsWallpaper(context, filePath, startLauncher);
                        break;

                    case "com.futurebits.zmoji.lib.intent.action.SET_AS_ALL_APPS_ICON":
                        filePath = intent.getStringExtra("com.futurebits.zmoji.lib.extra.SET_AS_ALL_APPS_ICON");
                        WallpaperSetter.setAsAllAppsIcon(context, filePath, startLauncher);
                        break;
                }
                Logger.d(TAG, "Broadcast action: " + action + ", file path: " + filePath + ", startLauncher: " + startLauncher);
            }
        }
    }
}
