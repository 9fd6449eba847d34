package com.home.screen.live.HD.wallpaper;

import android.content.BroadcastReceiver;

/**
 * Base of the app's manifest receivers.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
}
