package com.home.screen.live.HD.wallpaper;

/**
 * Preloads the minus-one page ads (stand-in for the ad service: no ad ever loads, the request is only logged).
 */
public class MinusOneLauncher {
    private static final MinusOneLauncher INSTANCE = new MinusOneLauncher();

    public static MinusOneLauncher getInstance() {
        return INSTANCE;
    }

    public void preload(String placement) {
        AdPreloadUtils.preloadExpressAd(placement);
    }
}
