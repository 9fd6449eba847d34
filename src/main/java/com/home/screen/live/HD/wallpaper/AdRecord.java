package com.home.screen.live.HD.wallpaper;

import java.util.HashMap;
import java.util.Map;

/**
 * Records ad chances per placement and logs them (stand-in bookkeeping for the ad service).
 */
public class AdRecord {
    private static final Map<String, Boolean> CHANCES = new HashMap<>();

    public static void record(String placementName, boolean keepPreload) {
        Analytics.logEvent("Ad_Chance", "placement", placementName, "keepPreload", String.valueOf(keepPreload));
    }

    public static synchronized void setAdChance(String placementName, boolean hasAd) {
        CHANCES.put(placementName, hasAd);
        Analytics.logEvent("Ad_Chance", "placement", placementName, "hasAd", String.valueOf(hasAd));
    }
}
