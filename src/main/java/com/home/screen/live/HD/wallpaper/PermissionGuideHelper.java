package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.home.sms.messages.emoji.R;

/**
 * Leads the user to the app's system settings when a permission was refused.
 */
public class PermissionGuideHelper {

    private static final String KEY_DENIED_TIMES = "call_assistant_permission_denied_times";

    /**
     * Opens the app's settings page with a hint; withToast shows the hint as a toast.
     */
    public static void showGuide(Activity activity, boolean withToast) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        if (withToast) {
            Toast.makeText(activity, R.string.permission_guide_hint, Toast.LENGTH_LONG).show();
        }
    }

    /** Counts a refusal the user made final. */
    public static void reportDenied() {
        AppPrefs.getInstance().incrementAndGet(KEY_DENIED_TIMES);
        Analytics.logEvent("CallAssistant_Permission_Denied");
    }
}
