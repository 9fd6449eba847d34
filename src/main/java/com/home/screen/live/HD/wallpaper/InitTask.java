package com.home.screen.live.HD.wallpaper;

/**
 * A start-up task that TaskRunner runs inline, on the calling thread, in list order.
 */
public class InitTask {
    final String name;
    final Runnable runnable;

    public InitTask(String name, Runnable runnable) {
        this.name = name;
        this.runnable = runnable;
    }

    public String getName() {
        return name;
    }

    void run() {
        runnable.run();
    }
}
