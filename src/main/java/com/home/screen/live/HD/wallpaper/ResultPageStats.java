/*
 * Writes each result-page event as one info line in the log under a single tag. Each method logs
 * one fixed event name, and each Extra variant logs the same name with an _Extra suffix. Nothing
 * is counted or kept between calls.
 */
package com.home.screen.live.HD.wallpaper;

import android.util.Log;

/**
 * Stand-in for the result page's analytics: events go to the log.
 */
public class ResultPageStats {

    private static final String TAG = "ResultPageStats";

    public static void logResultShown() {
        Log.i(TAG, "ResultPage_Shown");
    }

    public static void logResultShownExtra() {
        Log.i(TAG, "ResultPage_Shown_Extra");
    }

    public static void logAdShown() {
        Log.i(TAG, "ResultPage_Ad_Shown");
    }

    public static void logAdShownExtra() {
        Log.i(TAG, "ResultPage_Ad_Shown_Extra");
    }

    public static void logInterstitialRequested() {
        Log.i(TAG, "ResultPage_Interstitial_Requested");
    }

    public static void logInterstitialRequestedExtra() {
        Log.i(TAG, "ResultPage_Interstitial_Requested_Extra");
    }

    public static void logInterstitialShown() {
        Log.i(TAG, "ResultPage_Interstitial_Shown");
    }

    public static void logInterstitialShownExtra() {
        Log.i(TAG, "ResultPage_Interstitial_Shown_Extra");
    }
}
