package com.home.screen.live.HD.wallpaper;

/**
 * Stands in for the app's ad placement keys of the original ad SDK: the names only (no ad is
 * ever served for them).
 */
public class AdPlacementKeys {
    public static final String EMOJI = "Emoji";
    public static final String UNDEFAULT_SMS_NATIVE = "UnDefaultSMSNativeAd";
    public static final String CHARGING_REPORT_PLACEMENT = "ChargingReport";
    public static final String MINUS_ONE_PLACEMENT = "MinusOne";
    public static final String WEEL_PLACEMENT = "Weel";
    public static final String CLEAN_RESULT = "CleanResult";
    public static final String WALLPAPER_THEME = "WallpaperTheme";

    /**
     * Registered the placements with the ad SDK; the stand-in only logs.
     */
    public static void init() {
        Logger.d("AdPlacementKeys", "Ad placements ready (stand-in, no ads)");
    }
}
