/*
 * Turns an int command into a broadcast with action ACTION_COMMAND and the command under
 * EXTRA_COMMAND; the one shared instance holds no state of its own.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Intent;

/**
 * Sends commands to the notification cleaner's listener service as a package-local broadcast.
 */
public class NotificationCleanerManager {

    public static final String ACTION_COMMAND = "notification_cleaner_command";
    public static final String EXTRA_COMMAND = "command";

    private static final NotificationCleanerManager INSTANCE = new NotificationCleanerManager();

    public static NotificationCleanerManager getInstance() {
        return INSTANCE;
    }

    public void sendCommand(int command) {
        Intent intent = new Intent(ACTION_COMMAND);
        // Restricting the intent to the app's own package keeps receivers in other apps from
        // getting the command.
        intent.setPackage(AppContext.context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, command);
        AppContext.context.sendBroadcast(intent);
    }
}
