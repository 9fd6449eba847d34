package com.home.screen.live.HD.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The access the call assistant needs: the phone-state permission and drawing over other apps.
 */
public class PermissionHelper {
    private static final String KEY_REQUESTED = "call_assistant_permission_requested";
    private static final String KEY_ACCESS_TYPE = "call_assistant_access_type";

    /**
     * True when the phone-state permission is granted and the app may draw over other apps.
     */
    public static boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && Settings.canDrawOverlays(context);
    }

    /**
     * True when the system would explain the phone-state permission before asking again.
     */
    public static boolean shouldShowRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Asks for the part of the access still missing: the phone-state permission first (its result
     * comes back with permissionCode), then drawing over other apps in the system settings (its
     * result comes back with settingsCode).
     */
    public static void requestAccess(Activity activity, int permissionCode, int settingsCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionCode);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), settingsCode);
        }
    }

    /**
     * Records that the access was asked for and given.
     */
    public static void markRequested() {
        AppPrefs.getInstance().putBoolean(KEY_REQUESTED, true);
    }

    /**
     * Records from where the user was sent to grant access.
     */
    public static void recordAccessType(int accessType) {
        AppPrefs.getInstance().putInt(KEY_ACCESS_TYPE, accessType);
    }
}
