package com.home.screen.live.HD.wallpaper;

/**
 * A start-up task that TaskRunner runs off the main thread. With needsLooper set it runs on
 * TaskRunner's looper thread (so it may create Handlers), otherwise on a plain worker thread.
 */
public class BackgroundTask extends InitTask {
    final boolean needsLooper;

    public BackgroundTask(String name, Runnable runnable) {
        this(name, runnable, false);
    }

    public BackgroundTask(String name, Runnable runnable, boolean needsLooper) {
        super(name, runnable);
        this.needsLooper = needsLooper;
    }
}
