package com.home.screen.live.HD.wallpaper;

/**
 * Puts a value into the first bucket whose upper bound it does not exceed: for bounds (1, 3, 5),
 * 2 gives "1-3", 0 gives "0-1" and 7 gives "5+".
 */
public class DurationBucket {
    private final int[] bounds;

    public DurationBucket(int... bounds) {
        this.bounds = bounds;
    }

    public String getBucket(int value) {
        int lower = 0;
        for (int bound : bounds) {
            if (value <= bound) {
                return lower + "-" + bound;
            }
            lower = bound;
        }
        return lower + "+";
    }
}
