package com.home.screen.live.HD.wallpaper;

/**
 * Stands in for the ad SDK's placement names of the original app: the names only (no ad is ever
 * served for them).
 */
public class AdPlacements {
    public static final String NATIVE_MAIN = "NativeMain";
    public static final String NATIVE_CARD = "NativeCard";
    public static final String NATIVE_TRIVIA = "NativeTrivia";
    public static final String NATIVE_CUSTOMIZE = "NativeCustomize";
    public static final String EXPRESS_COMMON = "ExpressCommon";
    public static final String CHARGING_EXPRESS = "ChargingExpress";
    public static final String REWARD = "Reward";
    public static final String RESULT_PAGE_NATIVE = "ResultPageNative";
    public static final String RESULT_PAGE_INTERSTITIAL = "ResultPageInterstitial";
}
