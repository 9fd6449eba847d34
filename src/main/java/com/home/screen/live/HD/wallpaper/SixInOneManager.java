package com.home.screen.live.HD.wallpaper;

/**
 * Preloads the six-in-one card ads (stand-in for the ad service: no ad ever loads, the request is only logged).
 */
public class SixInOneManager {
    private static final SixInOneManager INSTANCE = new SixInOneManager();

    public static SixInOneManager getInstance() {
        return INSTANCE;
    }

    public void preload(String placement) {
        AdPreloadUtils.preloadExpressAd(placement);
    }
}
