package com.home.screen.live.HD.wallpaper;

import java.util.List;

public class ShareConfig {

    public static List<String> getShareApps() {
        return (List<String>) RemoteConfig2.getList("Share", "Apps");
    }

    /**
     * The default URL is used when the config has no Share LauncherUrl.
     */
    public static String getShareUrl() {
        String defaultUrl = "https://play.google.com/store/apps/details?id=com.fenrarex.launcher";
        try {
            String wallpaperUrl = RemoteConfig2.getString(RemoteConfig2.getMap("Share"), defaultUrl, "LauncherUrl");
            return wallpaperUrl;
        } catch (Exception e) {
            // fall back to the default url
        }
        return defaultUrl;
    }

    public static String getShareSubject() {
        return RemoteConfig2.getString("Recommend an amazing wallpaper", "Share", "Subject");
    }
}
