/*
 * Holds at most one interstitial ad that could not be shown when it was taken, together with the
 * wall-clock time it was parked. showPendingAd later shows it on a given launcher behind a loading
 * overlay if it is still fresh, or discards it if not. setPendingTime must be called after
 * setPendingAd, because freshness is measured from pendingSince alone.
 */
package com.home.screen.live.HD.wallpaper;

import com.fenrarex.launcher.view.AdLoadingView;

public class PendingFacebookAd {
    private InterstitialAd pendingAd;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, written only by setPendingTime.
     */
    private long pendingSince;

    /**
     * Any earlier ad is destroyed and detached before being replaced; passing null simply releases
     * the current one.
     */
    public void setPendingAd(InterstitialAd pendingAd) {
        if (this.pendingAd != null) {
            this.pendingAd.destroy();
            this.pendingAd.setListener(null);
            this.pendingAd = null;
        }
        this.pendingAd = pendingAd;
    }

    public void setPendingTime(long pendingSince) {
        this.pendingSince = pendingSince;
    }

    /**
     * The default window is 1000 ms: an ad parked at time T is valid at T+999 and expired at
     * T+1000.
     */
    private boolean isPendingValid() {
        long currentTime = System.currentTimeMillis();

        Logger.d("InterstitialAdsManager", "current time = " + currentTime + ", pending time = " + pendingSince);
        int pendingTimeInterval = RemoteConfig.getInt(1000, "Application", "WallpaperThemeExitAds", "FacebookAdPendingTime");
        return currentTime - pendingSince < pendingTimeInterval;
    }

    public void showPendingAd(Launcher launcher) {
        Logger.d("InterstitialAdsManager", "try show pending facebook interstitial ad");
        if (pendingAd != null) {
            if (isPendingValid()) {
                Logger.d("InterstitialAdsManager", "show pending facebook interstitial ad");

                AdLoadingView adLoadingView = new AdLoadingView(launcher);
                launcher.addOverlay(adLoadingView);

                // pendingAd is checked again when the delay ends because it can be replaced or
                // cleared in the meantime; if it is gone, only the overlay is removed.
                UiDispatcher.postDelayed(() -> {
                    if (pendingAd == null) {
                        launcher.removeOverlay(adLoadingView);
                        return;
                    }
                    pendingAd.show(null, null);
                    UiDispatcher.postDelayed(() -> {
                        launcher.removeOverlay(adLoadingView);
                    }, 300);
                    // Cleared after the show so the same ad cannot be shown twice; it is not
                    // destroyed here.
                    pendingAd = null;
                }, RemoteConfig.getInt(1000, "Application", "WallpaperThemeExitAds", "FacebookAdLoadingInterval"));
            } else {
                Logger.d("InterstitialAdsManager", "pending time is not valid, release pending facebook interstitial ad");
                setPendingAd(null);
            }
        } else {
            Logger.d("InterstitialAdsManager", "pending facebook interstitial ad is null");
        }
    }
}
