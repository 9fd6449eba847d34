package com.home.screen.live.HD.wallpaper;

/**
 * Decides which badge the desktop's theme item gets, with the same rules FeatureInfo applies by name.
 */
public class ThemeBadgeChecker {

    /** New themes are out. */
    public static boolean hasPlusOneBadge() {
        return ThemeStore.hasNewThemes();
    }

    /** The theme item is the remote sell-point feature, not clicked yet, while the welcome screen is needed. */
    public static boolean hasSellPointBadge() {
        boolean isSellPointFeature = "theme".equals(RemoteConfig.getString("theme", new String[]{"Application", "SellingPointFeature"}));
        boolean notClicked = !AppPrefs.getInstance(AppContext.PREFS_MAIN).getBoolean("pref_key_sell_point_feature_clicked", false);
        return isSellPointFeature && notClicked && WelcomeScreen.isWelcomeNeeded();
    }
}
