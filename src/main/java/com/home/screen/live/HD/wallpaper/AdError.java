package com.home.screen.live.HD.wallpaper;

/**
 * Stands in for the ad SDK's error object: why an ad request gave no ad.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
