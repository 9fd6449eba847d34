package com.home.screen.live.HD.wallpaper;

/**
 * The "lucky" draw feature. It is available while the user has chances left.
 */
public class LuckyFeature {

    public static boolean isAvailable() {
        return LuckyChances.getCount() > 0;
    }
}
