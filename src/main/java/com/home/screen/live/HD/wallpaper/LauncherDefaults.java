package com.home.screen.live.HD.wallpaper;

/**
 * Default of the "start with launcher" setting, from the config (on unless switched off).
 */
public class LauncherDefaults {
    public static boolean isDefaultEnabled() {
        return RemoteConfig.getBoolean(true, "Application", "LauncherStart", "DefaultEnabled");
    }
}
