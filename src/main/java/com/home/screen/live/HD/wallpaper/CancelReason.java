package com.home.screen.live.HD.wallpaper;

/**
 * Why a download stopped before its end.
 */
public enum CancelReason {
    USER_CANCELLED,
    NETWORK_UNAVAILABLE
}
