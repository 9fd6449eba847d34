package com.home.screen.live.HD.wallpaper;

/**
 * Charging report feature: holds its settings and the app's callback. An action on the report is
 * passed to the callback.
 */
public class ChargingReportManager {
    private static final ChargingReportManager INSTANCE = new ChargingReportManager();
    private ChargingReportConfig config;
    private ChargingReportCallback callback;

    public static ChargingReportManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(ChargingReportConfig config) {
        this.config = config;
    }

    public ChargingReportConfig getConfig() {
        return config;
    }

    public void setCallback(ChargingReportCallback callback) {
        this.callback = callback;
    }

    public ChargingReportCallback getCallback() {
        return callback;
    }

    /**
     * The report follows the charge: plugged in, it gets its exit ad ready; unplugged, the report
     * closes, which the app hears as its close button.
     */
    public void onPowerChanged(boolean connected) {
        if (callback == null || config == null || !config.enabled) {
            return;
        }
        if (connected) {
            callback.preloadAd();
        } else {
            onAction(ChargingReportAction.CLOSE_BTN);
        }
    }

    public void onAction(ChargingReportAction action) {
        if (callback != null) {
            callback.onAction(action);
        }
    }
}
