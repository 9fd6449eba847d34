package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Intents that open the launcher, the API-level flags the launcher code checks, and the process
 * check.
 */
public class LauncherIntents {
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /**
     * Pinned shortcuts (the launcher asks the user) exist from Android 8.0 on.
     */
    public static final boolean SHORTCUT_MODE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /**
     * True when this code runs in the app's main process (not a ":suffix" one).
     */
    public static boolean isMainProcess(Context context) {
        Context app = context.getApplicationContext();
        String processName = app instanceof AppContextHolder
                ? ((AppContextHolder) app).getCurrentProcessName()
                : AppContextHolder.processName(context);
        return TextUtils.equals(processName, context.getPackageName());
    }

    /**
     * An intent that opens this app's home screen in a new task.
     */
    public static Intent createLauncherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setPackage(AppContext.context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Opens this app's home screen, telling it where the user came from.
     */
    public static void start(Context context, String from, int type) {
        Intent intent = createLauncherIntent();
        intent.putExtra("launch_from", from);
        intent.putExtra("launch_type", type);
        context.startActivity(intent);
    }

    /**
     * Lays the window out behind transparent system bars.
     */
    public static void applyWindowStyle(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
