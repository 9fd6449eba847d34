/*
 * Answers two permission questions with platform calls: the overlay check uses the given context,
 * while the usage-access check reads the app-op mode for this app's uid and package.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.AppOpsManager;
import android.content.Context;
import android.provider.Settings;

/**
 * Checks of the draw-over-apps and usage-access permissions.
 */
public class UsageAccessChecker {
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean isUsageAccessGranted() {
        Context context = AppContextHolder.getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT, which defers to the permission, is reported as
        // not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
