package com.home.screen.live.HD.wallpaper;

/**
 * A launcher theme as the theme store lists it.
 */
public class ThemeInfo {
    /**
     * Position in the store's release order; only ids above 0 are listed.
     */
    public int id;
    public String packageName;
    public String name;
    public String description;
    public String iconUrl;
    public String bannerUrl;
    /**
     * 0 no badge, 1 "hot", 2 "new".
     */
    public int badgeType;
    public boolean featured;
    public boolean live;

    public boolean isFeatured() {
        return featured;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * True when the theme names a package.
     */
    public boolean isValid() {
        return packageName != null && !packageName.isEmpty();
    }
}
