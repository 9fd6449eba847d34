package com.home.screen.live.HD.wallpaper;

/**
 * Stand-in for the ad SDK's interstitial listener. Every callback is a no-op, so a user overrides
 * only what it needs. onAdClick and onAdClicked, onAdClosed and onAdDismissed are the same events
 * under the two names the callers use; the ad calls both.
 */
public class AdListener {

    public void onAdShown() {
    }

    public void onAdClick(long aliveDuration) {
    }

    public void onAdClicked(long aliveDuration) {
    }

    public void onAdClosed(boolean isClicked, long aliveDuration) {
    }

    public void onAdDismissed(boolean isClicked, long aliveDuration) {
    }

    public void onAdError(AdError adError) {
    }
}
