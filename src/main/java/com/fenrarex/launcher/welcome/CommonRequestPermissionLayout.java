/*
 * Welcome page that asks the system for whichever of the two required permissions are not yet
 * granted, then reports itself done through the dismiss listener. show() requests the missing ones
 * through the host's activity, or dismisses at once if there is nothing to ask or no activity. The
 * host must pass the activity's permission result to onRequestPermissionsResult, which logs
 * whether all are now granted and dismisses whatever the answer. setHost must be called before
 * show.
 */
package com.fenrarex.launcher.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.DismissListener;
import com.home.screen.live.HD.wallpaper.WelcomeHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Welcome page that asks for the permissions the messages and contacts need (request code 20).
 * Whatever the user answers, the page then goes and the welcome moves on.
 */
public class CommonRequestPermissionLayout extends FrameLayout {
    /**
     * Permission results with any other request code are ignored by onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 20;
    static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE
    };

    private WelcomeHost host;
    private DismissListener dismissListener;

    public CommonRequestPermissionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean hasRequiredPermissions(Context context) {
        // True only when every entry in REQUIRED_PERMISSIONS is granted.
        return missingPermissions(context).isEmpty();
    }

    private static List<String> missingPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            // checkSelfPermission is a Context method from API 23.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    void setHost(WelcomeHost host) {
        this.host = host;
    }

    void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** Asks the system for the missing permissions over this page. */
    void show() {
        // Only missing permissions are asked for: if contacts is already granted, only phone state
        // is requested.
        List<String> missing = missingPermissions(getContext());
        Context context = host.getContext();
        // Without an Activity there is no way to show the system dialog, so the page goes without
        // asking.
        if (missing.isEmpty() || !(context instanceof Activity)) {
            dismiss();
            return;
        }
        ((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Re-checks the real grant state rather than reading grantResults, so a partial grant is
        // logged as "false".
        boolean allGranted = hasRequiredPermissions(getContext());
        Analytics.logEvent("Opening_AccessPage_Result", true, new String[]{"granted", String.valueOf(allGranted)});
        dismiss();
    }

    private void dismiss() {
        if (dismissListener != null) {
            // onSkip then onDismiss, the same order the loading overlay uses when it hides.
            dismissListener.onSkip();
            dismissListener.onDismiss();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so nothing beneath the page reacts while it is shown.
        return true;
    }
}
