package com.home.screen.live.HD.wallpaper;

/**
 * Stands in for the ad SDK's native ad manager. Placements can be activated and preloads asked
 * for, but its cache stays empty: no native ad is ever delivered.
 */
public class NativeAdManager {
    private static final String TAG = "NativeAdManager";
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public void activatePlacements(String... placements) {
        Logger.d(TAG, "activatePlacements " + java.util.Arrays.toString(placements));
    }

    /**
     * A fetcher of native ads for the placement; it never delivers an ad.
     */
    public NativeAdFetcher createFetcher(String placement) {
        return new NativeAdFetcher(placement);
    }

    /**
     * Number of loaded ads waiting for the placement; always 0.
     */
    public int getCachedCount(String placement) {
        return 0;
    }

    public void preload(int count, String placement) {
        Logger.d(TAG, "preload " + count + " for " + placement + " (stand-in, no ads)");
    }
}
