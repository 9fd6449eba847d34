/*
 * Static slot for the ColorPhoneSetup: getSetup returns null before init, and each init replaces
 * the earlier value.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * Keeps the color-phone setup in use.
 */
public class ColorPhoneRegistry {
    private static ColorPhoneSetup setup;

    public static void init(ColorPhoneSetup colorPhoneSetup) {
        setup = colorPhoneSetup;
    }

    public static ColorPhoneSetup getSetup() {
        return setup;
    }
}
