/*
 * Logs one analytics event per permission in a request's result, tagged with the activity's simple
 * class name, a colon and the request code.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Logs the outcome of every permission asked for.
 */
public class PermissionResultHandler {

    public static void handle(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Bounded by both arrays, so an empty result array, as on an interrupted request, logs
        // nothing.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Analytics.logEvent("Permission_Result", "permission", permissions[i], "result", granted ? "granted" : "denied",
                    "from", activity.getClass().getSimpleName() + ":" + requestCode);
        }
    }
}
