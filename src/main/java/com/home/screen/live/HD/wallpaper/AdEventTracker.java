/*
 * Reports show, click and close events for two ad surfaces under one A/B topic, and answers ad
 * feature questions from that topic, the installed version code and remote config. Whether a
 * full-screen ad shows on animation comes from comparing the version code with a remote minimum,
 * and that result gates the disappear-after-ad choice.
 */
package com.home.screen.live.HD.wallpaper;

public class AdEventTracker {
    private static final String TOPIC_NAME = "topic-77450zvop";

    // Disappear after ad
    public static boolean isDisappearAfterAd() {
        // Both parts must hold; since the A/B default is "after_ad", only a different configured
        // value turns this off while the animation ad is on.
        return isFullScreenAdOnAnimation() && "after_ad".equals(AbTestConfig.getString(TOPIC_NAME, "dtt_disappear_type", "after_ad"));
    }

    public static void logDttAdShow() {
        AbTestLogger.logEvent(TOPIC_NAME, "dtt_ad_show");
    }

    public static void logDttAdClick(long countDownTime) {
        // Click and close events pass the countdown as a double value; show events carry no value.
        AbTestLogger.logEvent(TOPIC_NAME, "dtt_ad_click", (double) countDownTime);
    }

    public static void logDttAdClose(long countDownTime) {
        AbTestLogger.logEvent(TOPIC_NAME, "dtt_ad_close", (double) countDownTime);
    }

    // Weel
    public static void logWeelAdShow() {
        AbTestLogger.logEvent(TOPIC_NAME, "weel_ad_show");
    }

    public static void logWeelAdClick(long countDownTime) {
        AbTestLogger.logEvent(TOPIC_NAME, "weel_ad_click", (double) countDownTime);
    }

    public static void logWeelAdClose(long countDownTime) {
        AbTestLogger.logEvent(TOPIC_NAME, "weel_ad_close", (double) countDownTime);
    }

    /**
     * Whether interstitial ads may show: the A/B switch of this topic, on by default.
     */
    public static boolean isInterstitialEnabled() {
        return AbTestConfig.getBoolean(TOPIC_NAME, "interstitial_enable", true);
    }

    public static boolean isNewVersion() {
        final int mediumVersion = 693;
        int versionCode = AppContextHolder.getVersionInfo().versionCode;
        // The check is strictly greater: a version code of 693 gives false and 694 gives true.
        return versionCode > mediumVersion;
    }

    private static boolean isFullScreenAdOnAnimation() {
        int versionCode = AppContextHolder.getVersionInfo().versionCode;

        // The remote minimum defaults to 700, so a version code of 710 reads OverMiniCodeEnable
        // and 690 reads BelowMiniCodeEnable; both flags default to false.
        if (versionCode >= RemoteConfig.getInt(700,
                new String[]{"Application", "FullScreenADShowOnAnimation", "MiniVersionCode"})) {
            return RemoteConfig.getBoolean(false,
                    new String[]{"Application", "FullScreenADShowOnAnimation", "OverMiniCodeEnable"});
        } else {
            return RemoteConfig.getBoolean(false,
                    new String[]{"Application", "FullScreenADShowOnAnimation", "BelowMiniCodeEnable"});
        }
    }
}
