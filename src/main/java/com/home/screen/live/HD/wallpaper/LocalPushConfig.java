/*
 * Holds the local push settings as plain mutable fields, each with a getter and a setter. Nothing
 * here validates them or loads them from config, so until set they keep Java defaults: null
 * strings, false and 0.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * The local push of the color-phone feature: icon, preview and the download count that triggers it.
 */
public class LocalPushConfig extends PushConfig {
    private String localPushIcon;
    private String localPushPreviewImage;
    private boolean localPushEnabled;
    /**
     * Stays 0 until setDownloadNum runs; no range is enforced, so negative counts are stored as
     * given.
     */
    private int downloadNum;

    /**
     * Static and touches no instance, so a config change only writes a debug line; fields keep
     * what setters last stored.
     */
    public static void onConfigChanged() {
        Logger.d("LocalPushConfig", "config changed");
    }

    public void setLocalPushIcon(String icon) {
        localPushIcon = icon;
    }

    public String getLocalPushIcon() {
        return localPushIcon;
    }

    public void setLocalPushPreviewImage(String image) {
        localPushPreviewImage = image;
    }

    public String getLocalPushPreviewImage() {
        return localPushPreviewImage;
    }

    public void setLocalPushEnabled(boolean enabled) {
        localPushEnabled = enabled;
    }

    public boolean isLocalPushEnabled() {
        return localPushEnabled;
    }

    public void setDownloadNum(int num) {
        downloadNum = num;
    }

    public int getDownloadNum() {
        return downloadNum;
    }
}
