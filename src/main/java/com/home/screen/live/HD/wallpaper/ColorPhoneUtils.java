/*
 * Static slot for the ColorPhoneStore: getStore returns null before init, and each init replaces
 * the earlier value.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * Gives the color-phone feature its store.
 */
public class ColorPhoneUtils {
    private static ColorPhoneStore store;

    public static void init(ColorPhoneStore colorPhoneStore) {
        store = colorPhoneStore;
    }

    public static ColorPhoneStore getStore() {
        return store;
    }
}
