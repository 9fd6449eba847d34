package com.home.screen.live.HD.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes when the user unlocks the phone, for the health tip's "using the phone for a while" rule.
 */
public class UserPresentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            ScreenGreeting.recordUserPresent(0);
        }
    }
}
