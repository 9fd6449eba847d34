package com.home.screen.live.HD.wallpaper;

/**
 * The color-phone feature's start-up settings: on, with the app's own theme list.
 */
public class ColorPhoneInit {
    public boolean isEnabled() {
        return true;
    }
}
