/*
 * Turns a duration in milliseconds into a text range for analytics, in half-second steps below 3 s
 * and wider steps above.
 */
package com.home.screen.live.HD.wallpaper;

public class LoadTimeBucket {
    public long durationMs;

    /**
     * Each lower bound is inclusive and each upper bound exclusive: 2500 gives "2.5-3" and 9999
     * gives "7-10". Negative values fall into "0-0.5", and 10000 and above give "10+".
     */
    public static String getDurationBucket(long durationMillis) {
        String bucket;
        if (durationMillis < 500) {
            bucket = "0-0.5";
        } else if (durationMillis < 1000) {
            bucket = "0.5-1";
        } else if (durationMillis < 1500) {
            bucket = "1-1.5";
        } else if (durationMillis < 2000) {
            bucket = "1.5-2";
        } else if (durationMillis < 2500) {
            bucket = "2-2.5";
        } else if (durationMillis < 3000) {
            bucket = "2.5-3";
        } else if (durationMillis < 4000) {
            bucket = "3-4";
        } else if (durationMillis < 5000) {
            bucket = "4-5";
        } else if (durationMillis < 7000) {
            bucket = "5-7";
        } else if (durationMillis < 10000) {
            bucket = "7-10";
        } else {
            bucket = "10+";
        }

        return bucket;
    }
}
