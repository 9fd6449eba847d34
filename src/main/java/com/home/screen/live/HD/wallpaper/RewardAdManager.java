package com.home.screen.live.HD.wallpaper;

/**
 * Stand-in for the ad SDK's rewarded ads: like ExpressAdManager, it keeps which placements are
 * active but never has an ad, so the cache is always empty and a preload only logs.
 */
public class RewardAdManager extends ExpressAdManager {
    private static final RewardAdManager INSTANCE = new RewardAdManager();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }
}
