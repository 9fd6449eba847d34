package com.home.screen.live.HD.wallpaper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * OS and phone facts the SMS part checks: API levels, SMS capability and the permissions it
 * needs.
 */
public class SmsAppState {
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            // Reading the existing SMS threads.
            Manifest.permission.READ_SMS,
            // The phone number and the number of SIMs.
            Manifest.permission.READ_PHONE_STATE,
            // Contact names and pictures.
            Manifest.permission.READ_CONTACTS,
    };

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * More than one SIM can be handled from Android 5.1 on.
     */
    public static boolean isMultiSimSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isSmsCapable() {
        return DefaultAppHelper.getInstance().isSmsCapable();
    }

    /**
     * True when SMS works through this app: the phone has SMS and this is the default SMS app.
     */
    public static boolean isEnabled() {
        return DefaultAppHelper.getInstance().canReceiveSms();
    }

    /**
     * The messaging part's settings store (the app's default preference file).
     */
    public static AppPrefs getSettings() {
        return AppPrefs.getInstance();
    }

    /**
     * The needed permissions that are not granted yet; empty when all are.
     */
    public static String[] getRequiredPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (AppContext.context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
