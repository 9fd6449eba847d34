package com.home.screen.live.HD.wallpaper;

/**
 * Whether ad SDK events go to analytics (config Application/AdEvents/Enabled, off by default).
 */
public class AdEventSwitch {
    public static boolean isEnabled() {
        return RemoteConfig.getBoolean(false, "Application", "AdEvents", "Enabled");
    }
}
