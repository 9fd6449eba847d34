package com.home.screen.live.HD.wallpaper;

/**
 * Told when the call-flash screen shows or goes, with its placement name.
 */
public interface CallFlashListener {
    void onShow(String placementName);

    void onDismiss(String placementName);
}
