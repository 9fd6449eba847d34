package com.home.screen.live.HD.wallpaper;

/**
 * Whether the charging report shows an ad (config Application/ChargingReport/AdEnabled).
 */
public class ChargingAdConfig {
    public static boolean isAdEnabled() {
        return RemoteConfig.getBoolean(false, "Application", "ChargingReport", "AdEnabled");
    }
}
