package com.home.screen.live.HD.wallpaper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the application's start-up tasks: InitTask and immediate ReceiverTask inline, other
 * ReceiverTask on the main thread after the current work, LazyTask after the current work on a
 * worker thread, BackgroundTask off the main thread. A failing background or posted task is logged with its name; inline tasks throw.
 */
public class TaskRunner {
    private static final String TAG = "TaskRunner";

    private static Handler backgroundHandler;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void run(List tasks) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (Object item : tasks) {
            final InitTask task = (InitTask) item;
            if (task instanceof BackgroundTask) {
                Runnable guarded = guard(task);
                if (((BackgroundTask) task).needsLooper) {
                    getBackgroundHandler().post(guarded);
                } else {
                    EXECUTOR.execute(guarded);
                }
            } else if (task instanceof LazyTask) {
                // After the start-up work on the main thread, off it: lazy tasks may block.
                final Runnable guarded = guard(task);
                mainHandler.post(() -> EXECUTOR.execute(guarded));
            } else if (task instanceof ReceiverTask && !((ReceiverTask) task).immediate) {
                mainHandler.post(guard(task));
            } else {
                long start = System.currentTimeMillis();
                task.run();
                Log.d(TAG, task.getName() + " took " + (System.currentTimeMillis() - start) + " ms");
            }
        }
    }

    public static void runInBackground(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    private static Runnable guard(final InitTask task) {
        return () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "Task " + task.getName() + " failed", e);
            }
        };
    }

    private static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("TaskRunner-background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
