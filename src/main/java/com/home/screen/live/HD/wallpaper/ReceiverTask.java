package com.home.screen.live.HD.wallpaper;

/**
 * A start-up task that registers receivers. Immediate ones run inline; the others are posted to
 * the main thread like a LazyTask.
 */
public class ReceiverTask extends InitTask {
    final boolean immediate;

    public ReceiverTask(String name, Runnable runnable) {
        this(name, runnable, false);
    }

    public ReceiverTask(String name, Runnable runnable, boolean immediate) {
        super(name, runnable);
        this.immediate = immediate;
    }
}
