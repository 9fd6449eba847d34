package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities from any context: outside an Activity the intent gets a new task, and an
 * intent that no activity answers is logged instead of crashing.
 */
public class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";

    /**
     * Starts the activity of this app with the given class.
     */
    public static void launch(Context context, Class<? extends Activity> activityClass) {
        launch(context, new Intent(context, activityClass));
    }

    /**
     * Starts the intent; returns false when no activity could take it.
     */
    public static boolean launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.w(TAG, "Cannot start " + intent + ": " + e);
            return false;
        }
    }
}
