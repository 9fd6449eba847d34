package com.home.screen.live.HD.wallpaper;

import android.widget.Toast;

/**
 * Shows toasts with the app context.
 */
public class ToastUtils {

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(int resId, int duration) {
        Toast.makeText(AppContext.context, resId, duration).show();
    }

    public static void show(int resId) {
        showToast(resId);
    }
}
