package com.home.screen.live.HD.wallpaper;

/**
 * Stands in for the app's ad manager over the ad SDK. Ads are switched on, preloads are asked
 * for, but no interstitial is ever ready, so the callers' "no ad" paths run.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * A native ad request for the placement; it never delivers an ad.
     */
    public NativeAdRequest createRequest(String placement) {
        return new NativeAdRequest(placement);
    }

    public static boolean isAdEnabled() {
        return true;
    }

    public static boolean isPreloadEnabled() {
        return true;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void preloadAds() {
        Logger.d(TAG, "preloadAds (stand-in, no ads)");
    }

    public static void onInterstitialShown() {
        Logger.d(TAG, "onInterstitialShown");
    }

    public static void afterInterstitialShown() {
        Logger.d(TAG, "afterInterstitialShown");
    }
}
