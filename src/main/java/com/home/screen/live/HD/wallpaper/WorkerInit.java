package com.home.screen.live.HD.wallpaper;

/**
 * Setup of the work process: makes the work scheduler ready there.
 */
public class WorkerInit {
    public static void init() {
        WorkScheduler.getInstance();
    }
}
