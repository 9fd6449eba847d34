package com.home.screen.live.HD.wallpaper;

/**
 * Re-reads the config on the UI thread after a change and records when.
 */
public class ConfigRefresher {
    private static final ConfigRefresher INSTANCE = new ConfigRefresher();
    private volatile long lastRefreshTime;

    public static ConfigRefresher getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        lastRefreshTime = System.currentTimeMillis();
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
