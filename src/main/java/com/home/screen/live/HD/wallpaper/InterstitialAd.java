package com.home.screen.live.HD.wallpaper;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's interstitial ad. No ad network is behind it, so AdConfig never hands
 * one out and callers take their "no ad" path.
 */
public class InterstitialAd extends BaseAd {

    private com.home.screen.live.HD.wallpaper.AdListener listener;
    private InterstitialAd.AdListener displayListener;
    private String title;
    private boolean released;
    private final long loadTime = System.currentTimeMillis();

    public InterstitialAd(String vendorName) {
        super(vendorName);
    }

    public void setListener(com.home.screen.live.HD.wallpaper.AdListener listener) {
        this.listener = listener;
    }

    public void setAdListener(com.home.screen.live.HD.wallpaper.AdListener listener) {
        setListener(listener);
    }

    public void setAdListener(InterstitialAd.AdListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An ad expires an hour after it was loaded.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - loadTime > 3600000L;
    }

    public void show(Activity activity, String tag) {
        if (released) {
            return;
        }
        if (listener != null) {
            listener.onAdShown();
        }
        if (displayListener != null) {
            displayListener.onAdDisplayed();
        }
    }

    public void destroy() {
        released = true;
    }

    public void release() {
        destroy();
    }

    /**
     * Display callbacks of the full-screen ad.
     */
    public interface AdListener {
        void onAdDisplayFailed(AdError error);

        void onAdDisplayed();

        void onAdClicked();

        void onAdClosed();
    }
}
