package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;

/**
 * On CLOSE_SYSTEM_DIALOGS (home key, recent apps), tells open floating views to close. The reason
 * extra ("homekey", "recentapps") is passed on as the event's value.
 */
public class CloseDialogReceiver implements ReceiverCallback {

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        EventBus.post("close_system_dialogs");
        Logger.d("CloseDialogReceiver", "close system dialogs, reason " + reason);
    }
}
