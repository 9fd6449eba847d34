/*
 * Applies an image file in one of two ways. One way decodes the file and hands the bitmap to the
 * system WallpaperManager. The other saves the file's path in shared preferences under
 * PREF_KEY_ALL_APPS_ICON. Either way can then bring up this app's own home activity. An empty path
 * makes either method return without doing anything, and setAsWallpaper also returns early on an
 * unreadable file or a failed set, without starting the home screen.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Applies images made by the zmoji library: as the wallpaper, or as the icon of the launcher's all-apps button.
 */
public class WallpaperSetter {

    private static final String TAG = "WallpaperSetter";
    /** Where FeatureInfo reads the all-apps item's icon. */
    public static final String PREFS_NAME = AppContext.PREFS_MAIN;
    public static final String PREF_KEY_ALL_APPS_ICON = "all_apps_avatar_icon";

    public static void setAsWallpaper(Context context, String filePath, boolean startLauncher) {
        // The path is checked for being non-empty and a regular file before decoding, and
        // decodeFile gives null for data it cannot decode, so all three cases end in the same
        // early return below.
        Bitmap bitmap = TextUtils.isEmpty(filePath) || !new File(filePath).isFile() ? null : BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            Log.w(TAG, "no image at " + filePath);
            return;
        }
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException e) {
            Log.w(TAG, "set wallpaper failed", e);
            return;
        }
        if (startLauncher) {
            startLauncher(context);
        }
    }

    public static void setAsAllAppsIcon(Context context, String filePath, boolean startLauncher) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The path is stored as given, without checking that the file exists; apply() writes in
        // the background and does not report failure.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(PREF_KEY_ALL_APPS_ICON, filePath).apply();
        if (startLauncher) {
            startLauncher(context);
        }
    }

    private static void startLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // setPackage limits the HOME intent to this app's own activities. NEW_TASK is needed
        // because the context passed in need not be an activity.
        home.setPackage(context.getPackageName());
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }
}
