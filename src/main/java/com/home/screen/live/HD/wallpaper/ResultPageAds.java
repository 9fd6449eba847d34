/*
 * Preloads, fetches and reports the result page's native and interstitial ads.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.List;

public class ResultPageAds {

    private static final String TAG = ResultPageAds.class.getSimpleName();

    public static boolean isFacebookAd(BaseAd dependence) {
        // A null ad gives false; otherwise the vendor name is lowercased and matched by its
        // prefix.
        return dependence != null
                && dependence.getVendorConfig().getVendorName().toLowerCase().startsWith("facebook");
    }

    public static void preloadResultPageAds() {
        Logger.d(TAG, "result page preload ads ====");

        AdPreloadUtils.preloadNativeAd(AdPlacements.RESULT_PAGE_NATIVE);
        AdPreloadUtils.preloadInterstitialAd(AdPlacements.RESULT_PAGE_INTERSTITIAL);
    }

    public static InterstitialAd getFirstAd(String adPlacement) {
        List<InterstitialAd> ads = AdConfig.getInstance()
                .fetchAds(adPlacement, 1);
        // Only the first of at most one fetched ad is returned, and a null or empty list gives
        // null.
        if (ads == null || ads.isEmpty()) {
            return null;
        }

        return ads.get(0);
    }

    public static void markAdClicked(String adPlacement) {
        if (DefaultHomeChecker.isNewUser()) {
            // Event names embed the placement: a placement named Result yields
            // New_User_Result_Ad_Clicked or Old_User_Result_Ad_Clicked.
            Analytics.logEvent("New_User_" + adPlacement + "_Ad_Clicked", true);
        } else {
            Analytics.logEvent("Old_User_" + adPlacement + "_Ad_Clicked", true);
        }
    }
}
