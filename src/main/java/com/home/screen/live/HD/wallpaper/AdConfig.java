package com.home.screen.live.HD.wallpaper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the interstitial ad placement service of the ad SDK. It keeps the set of active
 * placements, but no ad network is behind it: no ad is ever cached or fetched, so callers take
 * their "no ad" path.
 */
public class AdConfig {

    private static final String TAG = "AdConfig";

    private static final AdConfig INSTANCE = new AdConfig();

    private final Set<String> activePlacements = new HashSet<>();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void activate(String placement) {
        activePlacements.add(placement);
        Logger.d(TAG, "activate " + placement);
    }

    public synchronized void deactivate(String placement) {
        activePlacements.remove(placement);
        Logger.d(TAG, "deactivate " + placement);
    }

    public void activatePlacements(String... placements) {
        for (String placement : placements) {
            activate(placement);
        }
    }

    public void registerPlacements(String... placements) {
        activatePlacements(placements);
    }

    /**
     * Asks the network for a preload; the stand-in has none, so nothing is cached.
     */
    public void preload(int count, String placement) {
        Logger.d(TAG, "preload " + count + " ad(s) for " + placement + ": no ad network");
    }

    /**
     * Returns the cached ads, at most count of them. Always empty here.
     */
    public List<InterstitialAd> fetchAds(String placement, int count) {
        return new ArrayList<>();
    }

    /**
     * Number of ads ready for the placement.
     */
    public int getInt(String placement) {
        return 0;
    }

    public int getAdCount(String placement) {
        return getInt(placement);
    }

    public int getCachedCount(String placement) {
        return getInt(placement);
    }
}
