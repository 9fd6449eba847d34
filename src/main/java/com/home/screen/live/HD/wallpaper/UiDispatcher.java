/*
 * Posts runnables to the main looper, with a new Handler per call, or queues them on one lazily
 * created single-thread executor, so background tasks run one at a time in submission order.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (now or later) or on a background thread.
 */
public class UiDispatcher {
    private static ExecutorService background;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void runInBackground(Runnable runnable) {
        // The lock guards only the creation of the executor, so two first callers cannot make two.
        synchronized (UiDispatcher.class) {
            if (background == null) {
                background = Executors.newSingleThreadExecutor();
            }
        }
        background.execute(runnable);
    }
}
