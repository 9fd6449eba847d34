/*
 * Process-wide singleton that relays call-flash show and dismiss events to a single
 * CallFlashListener. Events that arrive while no listener is set are dropped, and a later
 * setListener replaces the earlier one.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * Call-flash feature: holds the app's show/dismiss listener and forwards to it.
 */
public class CallFlashManager {
    private static final CallFlashManager INSTANCE = new CallFlashManager();
    private CallFlashListener listener;

    public static CallFlashManager getInstance() {
        return INSTANCE;
    }

    public void setListener(CallFlashListener listener) {
        // Passing null detaches the current listener.
        this.listener = listener;
    }

    public void onShow(String placementName) {
        if (listener != null) {
            listener.onShow(placementName);
        }
    }

    public void onDismiss(String placementName) {
        if (listener != null) {
            listener.onDismiss(placementName);
        }
    }
}
