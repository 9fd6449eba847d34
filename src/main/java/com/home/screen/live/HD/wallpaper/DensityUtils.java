package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen sizes and dp-to-pixel conversion. The calls without a context use the application's
 * display metrics (or the context given to initialize).
 */
public class DensityUtils {
    private static Context metricsContext;

    /**
     * Makes the context-free calls use this context's display metrics.
     */
    public static void initialize(Context context) {
        metricsContext = context.getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        Context context = metricsContext != null ? metricsContext : AppContext.context;
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Pixels for the given dp, rounded.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system status bar, 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    /**
     * Height of the system navigation bar, 0 when the system does not define one.
     */
    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the current locale lays text out right to left.
     */
    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
