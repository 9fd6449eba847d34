/*
 * Starts ColorPhoneActivity from any context.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;

import com.vertical.color.phone.activity.ColorPhoneActivity;

/**
 * Opens the color-phone screen for the feature.
 */
public class ColorPhoneLauncher {
    public void launch(Context context) {
        Intent intent = new Intent(context, ColorPhoneActivity.class);
        // The context may not be an activity, and startActivity from a non-activity context needs
        // this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
