package com.home.screen.live.HD.wallpaper;

/**
 * What the charging report asks of the app.
 */
public interface ChargingReportCallback {
    void logEvent(String event, boolean report, String... params);

    void recordAd(String placementName, boolean keepPreload);

    void preloadAd();

    void onAction(ChargingReportAction action);
}
