package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Permission checks that work on every API level.
 */
public class PermissionUtils {
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
