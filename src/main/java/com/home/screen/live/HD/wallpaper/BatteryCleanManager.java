package com.home.screen.live.HD.wallpaper;

/**
 * Holds the charging improver's callback into the app.
 */
public class BatteryCleanManager {
    private static final BatteryCleanManager INSTANCE = new BatteryCleanManager();
    private BatteryCleanCallback callback;

    public static BatteryCleanManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(BatteryCleanCallback callback) {
        this.callback = callback;
    }

    public BatteryCleanCallback getCallback() {
        return callback;
    }
}
