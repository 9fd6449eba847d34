package com.android.messaging.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Called back by the home screen once the pinned "Messages" shortcut has been created; records
 * that it was.
 */
public class QuickSMSLauncherCreateShortcutReceiver extends BroadcastReceiver {

    private static final String PREFS = "bugle";
    private static final String KEY_CREATED = "pref_messages_shortcut_created";

    private static volatile boolean shortcutCreated;

    @Override
    public void onReceive(Context context, Intent intent) {
        shortcutCreated = true;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_CREATED, true).apply();
    }

    public static boolean isShortcutCreated() {
        return shortcutCreated;
    }
}
