package com.home.screen.live.HD.wallpaper;

import com.tormerio.device.common.HSAppFilter;

/**
 * Watches foreground apps for the cleaner features, filtered by the device SDK's app filter.
 */
public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();
    private volatile boolean started;
    private HSAppFilter appFilter;

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void setAppFilter(HSAppFilter filter) {
        appFilter = filter;
    }

    public HSAppFilter getAppFilter() {
        return appFilter;
    }
}
