/*
 * Tops up four ad caches (interstitial, express, native and reward) one placement at a time. Each
 * method reads the manager's cached count for the placement, requests a single ad only when that
 * count is below 1, and logs the count it read.
 */
package com.home.screen.live.HD.wallpaper;

public class AdPreloadUtils {

    public static void preloadInterstitialAd(String adPlacement) {
        int cacheSize = AdConfig.getInstance().getCachedCount(adPlacement);
        // A placement with one or more cached ads is left alone; when the count is zero, one ad is
        // requested, so each call asks for at most one ad.
        if (cacheSize < 1) {
            AdConfig.getInstance().preload(1, adPlacement);
        }

        // The logged count is the value read before any preload, so a logged 0 means a request was
        // made.
        Logger.d("AdPreloadUtils | goldeneyead", "preloadInterstitialAd: " +
                "adPlacement = " + adPlacement + ", count = " + cacheSize);
    }

    public static void preloadExpressAd(String adPlacement) {
        int cacheSize = ExpressAdManager.getInstance().getCachedCount(adPlacement);
        if (cacheSize < 1) {
            ExpressAdManager.getInstance().preload(1, adPlacement);
        }

        Logger.d("AdPreloadUtils | goldeneyead", "preloadExpressAd: " +
                "adPlacement = " + adPlacement + ", count = " + cacheSize);
    }

    public static void preloadNativeAd(String adPlacement) {
        int cacheSize = NativeAdManager.getInstance().getCachedCount(adPlacement);
        if (cacheSize < 1) {
            NativeAdManager.getInstance().preload(1, adPlacement);
        }

        Logger.d("AdPreloadUtils | goldeneyead", "preloadNativeAd: " +
                "adPlacement = " + adPlacement + ", count = " + cacheSize);
    }

    public static void preloadRewardAd(String adPlacement) {
        int cacheSize = RewardAdManager.getInstance().getCachedCount(adPlacement);
        if (cacheSize < 1) {
            RewardAdManager.getInstance().preload(1, adPlacement);
        }

        Logger.d("AdPreloadUtils | goldeneyead", "preloadRewardAd: " +
                "adPlacement = " + adPlacement + ", count = " + cacheSize);
    }

}
