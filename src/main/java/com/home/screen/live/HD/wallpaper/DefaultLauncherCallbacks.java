package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks to run once this launcher has become the default home app.
 */
public class DefaultLauncherCallbacks {

    private static final List<Runnable> pending = new ArrayList<>();

    public static synchronized void runOnSetAsDefault(Runnable task) {
        if (DefaultHomeChecker.isDefaultHome()) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    /**
     * Called when the launcher finds itself the default home; runs and drops the waiting tasks.
     */
    public static synchronized void onSetAsDefault() {
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
