package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Badges on the app's icon in other launchers: the count is stored and announced to the
 * launcher through the standard badge broadcast.
 */
public class ShortcutHelper {
    public static void showBadge(Context context, int count) {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putInt("icon_badge_count", count);
        android.content.Intent intent = new android.content.Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
