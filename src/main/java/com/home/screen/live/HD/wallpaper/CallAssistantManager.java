package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;

import com.fenrarex.launcher.screenflash.CallAssistantGuideActivity;

/**
 * The call assistant (caller screen after a call): the user's switch and its guide analytics. It
 * is on once the user has asked for it and the access it needs (PermissionHelper) is granted.
 */
public class CallAssistantManager {

    private static final String PREF_ENABLED = "call_assistant_enabled";

    public static boolean isEnabled() {
        return AppPrefs.getInstance(AppContext.context).getBoolean(PREF_ENABLED, false)
                && PermissionHelper.isGranted(AppContext.context);
    }

    /**
     * Switches the call assistant on. While its access is not granted, the call-assistant guide
     * opens to ask for it. Returns whether it is on afterwards.
     */
    public static boolean requestEnable(Context context) {
        AppPrefs.getInstance(AppContext.context).putBoolean(PREF_ENABLED, true);
        if (!PermissionHelper.isGranted(context)) {
            context.startActivity(new Intent(context, CallAssistantGuideActivity.class)
                    .putExtra("intent_call_assistant_guide_access_type", 1));
        }
        return isEnabled();
    }

    public static void logShow(int from) {
        Analytics.logEvent("CallAssistant_Guide_Show", "from", String.valueOf(from));
    }

    public static void logClick(int from) {
        Analytics.logEvent("CallAssistant_Guide_Click", "from", String.valueOf(from));
    }
}
