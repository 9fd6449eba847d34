package com.home.screen.live.HD.wallpaper;

/**
 * App lock feature: started at launch when the user has switched the lock on.
 */
public class AppLockManager {
    private static final AppLockManager INSTANCE = new AppLockManager();
    private volatile boolean started;

    public static AppLockManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = com.fenrarex.launcher.applock.AppLockProvider.isAppLockEnabled();
    }

    public boolean isStarted() {
        return started;
    }
}
