package com.home.screen.live.HD.wallpaper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's express (banner) ads: it keeps which placements are active but never has an ad,
 * so the cache is always empty and a preload only logs.
 */
public class ExpressAdManager {
    private static final ExpressAdManager INSTANCE = new ExpressAdManager();
    private final Set<String> activePlacements = new HashSet<>();

    public static ExpressAdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void activatePlacements(String[] placements) {
        for (String placement : placements) {
            activePlacements.add(placement);
        }
    }

    public synchronized void deactivatePlacements(String[] placements) {
        for (String placement : placements) {
            activePlacements.remove(placement);
        }
    }

    public synchronized boolean isActive(String placement) {
        return activePlacements.contains(placement);
    }

    public int getCachedCount(String placement) {
        return 0;
    }

    public void preload(int count, String placement) {
        Logger.d(getClass().getSimpleName(), "preload " + count + " for " + placement + ": no ad available");
    }
}
