package com.home.screen.live.HD.wallpaper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

/**
 * Miscellaneous device specific utilities
 */
@SuppressWarnings("deprecation")
public class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getSimpleName();

    // Whether the device's OS is below JELLY_BEAN_MR2 (4.3).
    public static final boolean IS_BELOW_18 =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;

    // Whether the device's OS is above or equal to JELLY_BEAN_MR1 (4.2).
    public static final boolean IS_AT_LEAST_17 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    // Whether the device's OS is above or equal to JELLY_BEAN_MR2 (4.3).
    public static final boolean IS_AT_LEAST_18 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    // Whether the device's OS is above or equal to KITKAT (4.4).
    public static final boolean IS_AT_LEAST_19 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    // Whether the device's OS is above or equal to LOLLIPOP (5).
    public static final boolean IS_AT_LEAST_21 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    // Whether the device's OS is above or equal to LOLLIPOP_MR1 (5.1).
    public static final boolean IS_AT_LEAST_22 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;

    // Whether the device's OS is above or equal to M (6.0).
    public static final boolean IS_AT_LEAST_23 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    // Whether the device's OS is above or equal to N (7).
    public static final boolean IS_AT_LEAST_24 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    /**
     *
     * Whether the device's OS is above or equal to O (8).
     */
    public static final boolean IS_AT_LEAST_26 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    private static int cachedFlagA = -1;
    private static int cachedFlagB = -1;

    /**
     * Each segment is created in turn. "a/b" makes files/a and then files/a/b. Existing
     * directories are reused, and null is returned if any segment cannot be made.
     */
    public static File getOrCreateDir(final String name) {
        File dir = AppContextHolder.getContext().getFilesDir();
        // Create each path segment below the files directory.
        for (String subdirName : name.split(File.separator)) {
            dir = new File(dir, subdirName);
            if (!dir.exists() && !dir.mkdir()) {
                Logger.warn(TAG, "Error making directory");
                dir = null;
                break;
            }
        }
        return dir;
    }

    /**
     * Lets the window draw behind the system bars on KitKat(API level 19) and above.
     */
    @TargetApi(19)
    public static void applyImmersiveMode(final Window window) {
        // @TargetApi only silences lint, so this runtime check is still required on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flags must be cleared, or the transparent bar colours set below
                // do not take effect.
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                // We have to call this to explicitly tell the system that we would be drawing
                // the background for system bars.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // And let the system know we support completely transparent system bars
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);

                // Lay the content out behind the status and navigation bars.
                final int flags = window.getDecorView().getSystemUiVisibility() |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(flags);
            } else {
                // Below Lollipop use translucent system bars.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    public static long getInstallTime() {
        // 0 means not yet recorded. The first call stores the current time, and later calls return
        // the stored value, cached in installedTime.
        if (installedTime <= 0) {
            final AppPrefs appPrefs = AppPrefs.getInstance();
            installedTime = appPrefs.getLong("pref_key_installed_time", 0L);
            if (installedTime == 0L) {
                installedTime = System.currentTimeMillis();
                appPrefs.putLong("pref_key_installed_time", installedTime);
            }
        }
        return installedTime;
    }
    private static long installedTime;

    public static boolean isSameSession() {
        // True only while the current session has the same id as the initial one.
        return AppContextHolder.getCurrentSession().id ==
                AppContextHolder.getInitialSession().id;
    }

    public static boolean isScreenOn(Context context) {
        // A deprecated call, covered by the class-level SuppressWarnings.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }

}
