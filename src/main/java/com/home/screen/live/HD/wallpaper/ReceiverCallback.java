package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;

/**
 * A broadcast handler that ReceiverRegistrar registers for an IntentFilter.
 */
public interface ReceiverCallback {
    void onReceive(Context context, Intent intent);
}
