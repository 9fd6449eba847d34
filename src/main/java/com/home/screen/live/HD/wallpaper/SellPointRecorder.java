package com.home.screen.live.HD.wallpaper;

/**
 * Records the selling-point feature the welcome guide ended on, and puts its badge on the
 * feature's desktop tile.
 */
public class SellPointRecorder {
    public static final String PREF_SELL_POINT_FEATURE = "pref_sell_point_feature_id";

    public static void record(int featureId, Badge badge) {
        AppPrefs.getInstance(AppContext.context).putInt(PREF_SELL_POINT_FEATURE, featureId);
        Launcher launcher = Launcher.getInstance(AppContext.context);
        if (launcher != null && featureId >= 0) {
            launcher.updateFeatureBadge(featureId, badge);
        }
    }
}
