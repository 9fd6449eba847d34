package com.home.screen.live.HD.wallpaper;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;

/**
 * Intents of the SMS part: asking to become the default SMS app.
 */
public class DefaultSmsHelper {
    private static final DefaultSmsHelper INSTANCE = new DefaultSmsHelper();

    public static DefaultSmsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The system screen that asks the user to make this app the default SMS app: the SMS role
     * request on Android 10 and later, the change-default dialog before.
     */
    public Intent getSetDefaultIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            if (roleManager != null) {
                return roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
            }
        }
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
        return intent;
    }
}
