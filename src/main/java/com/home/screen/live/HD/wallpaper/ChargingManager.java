package com.home.screen.live.HD.wallpaper;

/**
 * Charging feature: started at launch, it follows the charging state for the charging screens.
 */
public class ChargingManager {
    private static final ChargingManager INSTANCE = new ChargingManager();
    private volatile boolean started;

    public static ChargingManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
