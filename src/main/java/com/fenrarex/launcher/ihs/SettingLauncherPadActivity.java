package com.fenrarex.launcher.ihs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Opens a system settings page for the launcher and closes itself. Type 1 is the notification-listener
 * (notification access) page; any other type opens the app's details page.
 */
public class SettingLauncherPadActivity extends Activity {

    public static final int TYPE_NOTIFICATION_ACCESS = 1;
    private static final String EXTRA_TYPE = "setting_type";

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, SettingLauncherPadActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent settings;
        if (getIntent().getIntExtra(EXTRA_TYPE, 0) == TYPE_NOTIFICATION_ACCESS) {
            settings = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        } else {
            settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", getPackageName(), null));
        }
        try {
            startActivity(settings);
        } catch (ActivityNotFoundException e) {
            // No such settings page on this device.
        }
        finish();
    }
}
