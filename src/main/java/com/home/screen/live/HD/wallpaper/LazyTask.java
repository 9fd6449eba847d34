package com.home.screen.live.HD.wallpaper;

/**
 * A start-up task that TaskRunner runs after onCreate returns, on a worker thread.
 */
public class LazyTask extends InitTask {

    public LazyTask(String name, Runnable runnable) {
        super(name, runnable);
    }
}
