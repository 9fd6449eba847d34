package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;

/**
 * Launcher facts and helpers: whether this app is the default home screen, the first-launch and
 * install times, new-user checks, RTL page positions and icon bitmaps.
 */
public class DefaultHomeChecker {
    private static final String TAG = "DefaultHomeChecker";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    private static final float ICON_SIZE_DP = 48f;

    /**
     * Told the result of checkDefaultLauncher.
     */
    public interface Callback {
        void onResult(boolean isDefault);
    }

    /**
     * True when the system's home screen is this app.
     */
    public static boolean isDefaultHome() {
        Context context = AppContext.context;
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * Checks whether this app is the default home screen and tells the callback.
     */
    public static void checkDefaultLauncher(Callback callback) {
        callback.onResult(isDefaultHome());
    }

    /**
     * Time of the first launch of the app; recorded by the first call.
     */
    public static synchronized long getFirstLaunchTime() {
        AppPrefs prefs = AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER);
        long time = prefs.getLong(KEY_FIRST_LAUNCH_TIME, 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
            prefs.putLong(KEY_FIRST_LAUNCH_TIME, time);
        }
        return time;
    }

    /**
     * Time the app was first installed, as the system tells it (the first launch time when the
     * system does not know it).
     */
    public static long getInstallTime() {
        Context context = AppContext.context;
        try {
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            if (time > 0) {
                return time;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the first launch below.
        }
        return getFirstLaunchTime();
    }

    /**
     * True when the version installed first is the one installed now (not an upgrade).
     */
    public static boolean isNewUser() {
        return AppContextHolder.getPackageInfo().versionCode == AppContextHolder.getVersionInfo().versionCode;
    }

    /**
     * True for users who get the welcome screens: new installs.
     */
    public static boolean shouldShowWelcome() {
        return isNewUser();
    }

    /**
     * True when a newer version of the app is known to be available. There is no store to ask,
     * so none is.
     */
    public static boolean hasUpdate() {
        return false;
    }

    public static boolean isInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            AppContext.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Records a caught exception (written to the log).
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Caught exception", throwable);
    }

    /**
     * The page index to use: in an RTL layout pages are mirrored, so position p of count pages
     * becomes count - 1 - p.
     */
    public static int computePosition(boolean rtl, int count, int position) {
        return rtl ? count - 1 - position : position;
    }

    /**
     * The bitmap scaled to the launcher's icon size.
     */
    public static Bitmap createIconFromBitmap(Bitmap icon, Context context) {
        int size = iconSize(context);
        if (icon == null || (icon.getWidth() == size && icon.getHeight() == size)) {
            return icon;
        }
        return Bitmap.createScaledBitmap(icon, size, size, true);
    }

    /**
     * The drawable drawn into a bitmap of the launcher's icon size.
     */
    public static Bitmap createIconFromDrawable(Drawable icon, Context context) {
        int size = iconSize(context);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        return bitmap;
    }

    /**
     * The view's top-left corner in the ancestor's coordinates, written to out. With
     * includeTranslation false, the views' translations are left out.
     */
    public static void computeLocation(View view, ViewGroup ancestor, int[] out, boolean includeTranslation) {
        float x = 0;
        float y = 0;
        View v = view;
        while (v != null && v != ancestor) {
            x += v.getLeft() - v.getScrollX() + (includeTranslation ? v.getTranslationX() : 0);
            y += v.getTop() - v.getScrollY() + (includeTranslation ? v.getTranslationY() : 0);
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            // Not inside the ancestor: compare window positions instead.
            int[] viewPos = new int[2];
            int[] ancestorPos = new int[2];
            view.getLocationInWindow(viewPos);
            ancestor.getLocationInWindow(ancestorPos);
            x = viewPos[0] - ancestorPos[0];
            y = viewPos[1] - ancestorPos[1];
        }
        out[0] = Math.round(x);
        out[1] = Math.round(y);
    }

    private static int iconSize(Context context) {
        return Math.round(ICON_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }
}
