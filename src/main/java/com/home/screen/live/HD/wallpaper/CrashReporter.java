package com.home.screen.live.HD.wallpaper;

import android.util.Log;

/**
 * Stand-in for the crash reporting service: non-fatal exceptions go to the log.
 */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        Log.w("CrashReporter", "Non-fatal", throwable);
    }
}
