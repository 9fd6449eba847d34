package com.home.screen.live.HD.wallpaper;

import java.util.List;

public class ShareConfig {

    public static List<String> getShareApps() {
        return (List<String>) RemoteConfig.getList("Share", "Apps");
    }

    /**
     * The default URL is used when the config has no Share LauncherUrl.
     */
    public static String getShareUrl() {
        String defaultUrl = "https://play.google.com/store/apps/details?id=com.fenrarex.launcher";
        try {
            return RemoteConfig.getString(RemoteConfig.getMap("Share"), defaultUrl, "LauncherUrl");
        } catch (Exception e) {
            // fall back to the default url
        }
        return defaultUrl;
    }

    public static String getShareSubject() {
        return RemoteConfig.getString("Recommend an amazing wallpaper", "Share", "Subject");
    }
}
