package com.home.screen.live.HD.wallpaper;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTick on the main thread once a minute, aligned to the start of each minute.
 */
public abstract class TimeTickerTask implements Runnable {
    private static final long MINUTE = 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onTick();

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, MINUTE - System.currentTimeMillis() % MINUTE);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        onTick();
        handler.postDelayed(this, MINUTE - System.currentTimeMillis() % MINUTE);
    }
}
