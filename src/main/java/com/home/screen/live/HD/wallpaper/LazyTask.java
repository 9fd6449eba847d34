package com.home.screen.live.HD.wallpaper;

/**
 * A start-up task that TaskRunner posts to the main thread, so it runs after onCreate returns.
 */
public class LazyTask extends InitTask {

    public LazyTask(String name, Runnable runnable) {
        super(name, runnable);
    }
}
