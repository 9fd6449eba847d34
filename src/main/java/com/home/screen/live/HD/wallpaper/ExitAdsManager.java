/*
 * Decides when the launcher may show an interstitial ad from the shared "GreetingTips" placement.
 * This happens after the user opens a listed feature, or when another part of the app asks for
 * one. A launch broadcast, requestFeatureAd or requestShowAd runs time, remote-config and
 * daily-count gates. Passing them starts a preload and sets adReady, which showInterstitialAd
 * later consumes. Show counts and last-show times live in AppPrefs, and the gate methods reset the
 * counts once per calendar day. initialize must run first, because both time gates fail while
 * application is null. Some ads that find no launcher are parked in PendingFacebookAd until
 * onActivityReady.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.fenrarex.launcher.LauncherApplication;
import com.fenrarex.launcher.ad.InterstitialGiftBroadcastReceiver;
import com.fenrarex.launcher.ad.WeelInterstitialAdTransformerActivity;
import com.fenrarex.launcher.view.AdLoadingView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Random;

public final class ExitAdsManager {
    private static final String TAG = ExitAdsManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile ExitAdsManager instance;
    /**
     * Set only by initialize; while it is null, isAdAllowedByTime and isInterstitialTimeAllowed
     * both return false.
     */
    LauncherApplication application;
    /**
     * Main-thread handler that tryLoadAd uses to run the preload on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread adThread;
    private Handler adHandler;
    private long lastAdTime = -1;
    /**
     * True once a gate has passed and a preload was requested. showInterstitialAd returns false at
     * once while it is false and clears it after it tries the ad cache. It says nothing about
     * whether the cache actually holds an ad.
     */
    private boolean adReady;

    /**
     * Launched-intent actions that launchReceiver compares by exact equality before calling
     * prepareAdForFeature.
     */
    private static final ArrayList<String> featureActions = new ArrayList<String>();

    static {
        featureActions.add("com.fenrarex.launcher.ACTION_FEATURE_HD_WALLPAPER");
        featureActions.add("com.fenrarex.launcher.ACTION_FEATURE_THEME");
        featureActions.add("com.fenrarex.launcher.ACTION_FEATURE_CALL_THEME");
        featureActions.add("com.fenrarex.launcher.ACTION_FEATURE_EMOJI");
        featureActions.add("com.fenrarex.launcher.ACTION_FEATURE_SETTINGS");
        featureActions.add("com.fenrarex.launcher.ACTION_FEATURE_ALL_APPS");
    }

    /**
     * Holds at most one ad that was taken from the cache while no launcher was available;
     * pendingFacebookAd tells onActivityReady that one is waiting.
     */
    private PendingFacebookAd pendingAdManager = new PendingFacebookAd();
    private boolean pendingFacebookAd = false;

    private Random random = new Random();

    /**
     * Field initializers, including launchReceiver, run before this body, so the log line can
     * already print the receiver.
     */
    private ExitAdsManager() {

        AdSdkInitializer.getInstance().init();

        adThread = new HandlerThread("advanced_ads");
        adThread.start();
        adHandler = new Handler(adThread.getLooper());


        Logger.d("Launcher.BroadcastReceiver", "Register receiver: " + ExitAdsManager.this + ", " + launchReceiver);
    }

    /**
     * The first check skips locking once the instance exists; the second check under the lock
     * stops two threads from both constructing one.
     */
    public static ExitAdsManager getInstance() {
        if (instance == null) {
            synchronized (ExitAdsManager.class) {
                if (instance == null) {
                    instance = new ExitAdsManager();
                }
            }
        }

        return instance;
    }

    /**
     * Maps an action to one or more remote-config switch names by case-insensitive substring, and
     * the first match wins. "call_theme" is tested before "theme", so the call-theme action gets
     * FlashScreenWeelEnable and not the theme keys. "theme" is tested before "wallpaper", so an
     * action holding both gets the theme keys. For example, an action ending in HD_WALLPAPER
     * yields "ThemeWallpaperWeelEnable_WallpaperDetailWeelEnable", which prepareAdForFeature
     * splits on "_". With no match the literal "null" is returned and looked up as a switch name
     * with default false.
     */
    private String getWeelEnableKey(String actionName) {
        String weelEnableKey = "null";

        if (actionName.toLowerCase().contains("call_theme")) {
            weelEnableKey = "FlashScreenWeelEnable";
        } else if (actionName.toLowerCase().contains("weather")) {
            weelEnableKey = "WeatherWeelEnable";
        } else if (actionName.toLowerCase().contains("emoji")) {
            weelEnableKey = "EmojiWeelEnable";
        } else if (actionName.toLowerCase().contains("settings")) {
            weelEnableKey = "SettingsWeelEnable";
        } else if (actionName.toLowerCase().contains("theme")) {
            weelEnableKey = "ThemeWallpaperWeelEnable_ThemeDetailWeelEnable";
        } else if (actionName.toLowerCase().contains("wallpaper")) {
            weelEnableKey = "ThemeWallpaperWeelEnable_WallpaperDetailWeelEnable";
        } else if (actionName.toLowerCase().contains("all_apps")) {
            weelEnableKey = "ExitAppDrawerWeelEnable";
        } else if (actionName.toLowerCase().contains("folder")) {
            weelEnableKey = "ExitAppFolderWeelEnable";
        } else if (actionName.toLowerCase().contains("search")) {
            weelEnableKey = "ExitSearchWeelEnable";
        }
        return weelEnableKey;
    }

    /**
     * Second config check used at show time. Sources containing neither "theme" nor "wallpaper"
     * always pass. The exact WALLPAPER_THEME source reads the combined switch, other wallpaper
     * sources read the wallpaper detail switch, and the remaining theme sources read the theme
     * detail switch. Each switch defaults to false.
     */
    private boolean isWallpaperThemeAdEnabled(String from) {
        boolean isEnabled;

        if (from.contains("theme") || from.contains("wallpaper")) {
            if (TextUtils.equals(InterstitialGiftBroadcastReceiver.AdSource.WALLPAPER_THEME.getValue(), from)) {
                isEnabled = RemoteConfig.getBoolean(false, "Application", "WallpaperThemeExitAds", "WeelSwitch", "ThemeWallpaperWeelEnable");
            } else if (from.contains("wallpaper")) {
                isEnabled = RemoteConfig.getBoolean(false, "Application", "WallpaperThemeExitAds", "WeelSwitch", "WallpaperDetailWeelEnable");
            } else {
                isEnabled = RemoteConfig.getBoolean(false, "Application", "WallpaperThemeExitAds", "WeelSwitch", "ThemeDetailWeelEnable");
            }
        } else {
            isEnabled = true;
        }

        return isEnabled;
    }

    /**
     * Time gate for requestShowAd. do-while(false) lets each failed check break straight to the
     * single return with result still false. The checks run in this order: a new-user window after
     * install, the daily counter reset, then a per-source minimum interval. Only sources
     * containing charging_report, charging_improver or color_phone have an interval check; any
     * other source passes once the new-user window is over.
     */
    private boolean isAdAllowedByTime(String source) {
        boolean result = false;
        do {
            if (application == null) {
                Logger.d(TAG, "application is null");
                break;
            }

            // Exit ads new user do not disturb time duration config
            long currentTime = System.currentTimeMillis();
            AppPrefs appPrefs = AppPrefs.getInstance(AppContext.context);

            int newUserDoNotDisturbMinutes = RemoteConfig.getInt(120, "Application", "WallpaperThemeExitAds", "WeelAdNewUserDoNotDisturbMinutes");
            // With the default of 120 minutes, ads are blocked until 120 * 60000 = 7,200,000 ms
            // after the install time. The long literal makes the multiplication run in long
            // arithmetic.
            if (currentTime - DefaultHomeChecker.getInstallTime() <= newUserDoNotDisturbMinutes * 60000L) {
                Logger.d(TAG, "Exit ads new user first 2h disabled");

                reportAdDisabled(source, "NewUser2h");
                break;
            }


            // Reset the daily show counters once a new day has started
            long lastCountCleanupTime = appPrefs.getLong("pref_weel_last_clean_up_count_time", 0);
            // The first run reads the default 0, which lies on another day, so the counters are
            // reset and the time is stored. Only the three counters are zeroed; the last-show
            // times are kept so intervals still span midnight.
            if (!DateUtil.isSameDay(lastCountCleanupTime, currentTime)) {
                appPrefs.edit()
                        .putLong("pref_weel_last_clean_up_count_time", currentTime)
                        .putInt("prefs_interstitial_ad_show_count", 0)
                        .putInt("prefs_charging_report_interstitial_ad_show_count", 0)
                        .putInt("prefs_color_phone_interstitial_ad_show_count", 0)
                        .apply();

            }

            if (source.contains("charging_report")) {
                // from charging report switch
                int chargingReportDuration = RemoteConfig.getInt(60, "Application", "ChargingReportXAdIntervalMinutes");
                long chargingReportLastShowTime = appPrefs.getLong("PREFS_LAST_CHARGING_REPORT_INTERSTITIAL_AD_SHOW_TIME", -1);
                // A missing last-show time reads as -1, so currentTime minus it is far above any
                // interval and the first show passes. Because the test is <=, exactly one full
                // interval after a show is still blocked.
                if (currentTime - chargingReportLastShowTime <= chargingReportDuration * 60000L) {
                    Logger.d(TAG, "Exit ads duration disabled");

                    reportAdDisabled(source, "Duration");
                    break;
                }
            } else if (source.contains("charging_improver")) {
                // from charging improver switch
                int chargingDuration = RemoteConfig.getInt(60, "Application", "ChargingImproverXAdIntervalMinutes");
                // Improver shows are recorded under the charging-report last-show key by
                // recordAdShowCount, so the improver interval is measured from the last show of
                // either source.
                long chargingReportLastShowTime = appPrefs.getLong("PREFS_LAST_CHARGING_REPORT_INTERSTITIAL_AD_SHOW_TIME", -1);
                if (currentTime - chargingReportLastShowTime <= chargingDuration * 60000L) {
                    Logger.d(TAG, "Exit ads duration disabled");
                    break;
                }
            } else if (source.contains("color_phone")) {
                int chargingReportDuration = RemoteConfig.getInt(60, "Application", "ColorPhoneXAdIntervalMinutes");
                long lastShowTime = appPrefs.getLong("PREFS_LAST_COLOR_PHONE_INTERSTITIAL_AD_SHOW_TIME", -1);
                if (currentTime - lastShowTime <= chargingReportDuration * 60000L) {
                    Logger.d(TAG, "Exit ads duration disabled");

                    reportAdDisabled(source, "Duration");
                    break;
                }
            }

            result = true;
        } while (false);


        return result;
    }

    /**
     * Only charging_report and color_phone sources log a disabled event; any other source is
     * ignored here.
     */
    private void reportAdDisabled(String source, String adDisabledType) {
        if (source.contains("charging_report")) {
            Analytics.logEvent("Charging_Report_Interstitial_Ad_Disabled", "type", adDisabledType);
        } else if (source.contains("color_phone")) {
            Analytics.logEvent("Color_Phone_Interstitial_Ad_Disabled", "type", adDisabledType);
        }
    }

    /**
     * Time gate for feature ads. It runs the same new-user window and daily reset as
     * isAdAllowedByTime, then one shared interval measured against
     * prefs_last_interstitial_ad_show_time. recordAdShowCount writes that key for every source
     * that is neither charging nor color_phone.
     */
    private boolean isInterstitialTimeAllowed() {
        boolean isAllowedTime = false;
        do {
            if (application == null) {
                Logger.d(TAG, "application is null");
                break;
            }

            // Exit ads new user do not disturb time duration config
            long currentTime = System.currentTimeMillis();
            AppPrefs appPrefs = AppPrefs.getInstance(AppContext.context);

            int newUserDoNotDisturbMinutes = RemoteConfig.getInt(120, "Application", "WallpaperThemeExitAds", "WeelAdNewUserDoNotDisturbMinutes");
            if (currentTime - DefaultHomeChecker.getInstallTime() <= newUserDoNotDisturbMinutes * 60000L) {
                Logger.d(TAG, "Exit ads new user first 2h disabled");
                break;
            }


            // Reset the daily show counters once a new day has started
            long lastCountCleanupTime = appPrefs.getLong("pref_weel_last_clean_up_count_time", 0);
            if (!DateUtil.isSameDay(lastCountCleanupTime, currentTime)) {
                appPrefs.edit()
                        .putLong("pref_weel_last_clean_up_count_time", currentTime)
                        .putInt("prefs_interstitial_ad_show_count", 0)
                        .putInt("prefs_charging_report_interstitial_ad_show_count", 0)
                        .putInt("prefs_color_phone_interstitial_ad_show_count", 0)
                        .apply();

            }

            int duration = RemoteConfig.getInt(60, "Application", "WallpaperThemeExitAds", "WeelAdShowIntervalMinutes");
            // The default of 60 minutes gives 3,600,000 ms between feature ads.
            final long intervalMillis = duration * 60000L;
            long lastInterstitialShowTime = appPrefs.getLong("prefs_last_interstitial_ad_show_time", -1);
            if (currentTime - lastInterstitialShowTime <= intervalMillis) {
                Logger.d(TAG, "Exit ads duration disabled");
                break;
            }

            isAllowedTime = true;
        } while (false);


        return isAllowedTime;
    }


    /**
     * Checks run in this order: time gate, then remote switch, then daily count. Only when all
     * three pass are the preload and adReady set, and a failing check returns silently.
     */
    private void prepareAdForFeature(String actionName) {
        if (!isInterstitialTimeAllowed()) {
            return;
        }

        String weelEnableKey = getWeelEnableKey(actionName);


        boolean isWeelEnabled = false;
        // Switches are ORed, so a two-part key such as the theme one is enabled if either part is
        // true. The non-short-circuit | reads every part even after one is true.
        for (String config : weelEnableKey.split("_")) {
            isWeelEnabled = isWeelEnabled | RemoteConfig.getBoolean(false, "Application", "WallpaperThemeExitAds", "WeelSwitch", config);
        }

        if (!isWeelEnabled) {   // show ad remote config
            Logger.d(TAG, "Exit ads config disabled");
            return;
        }

        int count = AppPrefs.getInstance(AppContext.context).getInt("prefs_interstitial_ad_show_count", 0);
        int adShowMaxCount = RemoteConfig.getInt(5, "Application", "WallpaperThemeExitAds", "WeelAdDailyFrequency");
        // One counter serves all feature sources; with the default cap of 5, the sixth feature ad
        // in a calendar day is refused.
        if (count >= adShowMaxCount) {
            Logger.d(TAG, "Exit ads count disabled");
            return;
        }

        Logger.d(TAG, "should show ads");

        tryLoadAd();

        // adReady is set even when tryLoadAd skips the preload, so a later show depends on
        // whatever is already cached.
        adReady = true;
    }

    /**
     * Gate for charging-report, charging-improver and color-phone ads, which may only be prepared
     * while the launcher desktop is showing. After the desktop check it runs the time gate, the
     * remote switch and the daily cap, in that order, and on success it preloads and sets adReady.
     */
    public void requestShowAd(String source) {
        if (!Launcher.isDesktop()) {
            Logger.d(TAG, "Exit ads not launcher desktop");

            reportAdDisabled(source, "NotOnDesktop");
            return;
        }

        if (!isAdAllowedByTime(source)) {
            return;
        }

        boolean isChargingReport = source.contains("charging_report");
        boolean isChargingImprover = source.contains("charging_improver");
        // Every source not containing charging_report reads ColorPhoneXAdEnabled; the condition
        // below replaces it with the improver's own switch for improver sources.
        boolean isConfigEnabled = RemoteConfig.getBoolean(false, "Application", isChargingReport ? "ChargingReportXAdEnabled" : "ColorPhoneXAdEnabled");
        if ((isChargingImprover && !RemoteConfig.getBoolean(false, "Application", "ChargingImprover", "ChargingImproverXAdEnabled")) || // from charging improver switch
                (!isChargingImprover && !isConfigEnabled)) {   // show ad remote config
            reportAdDisabled(source, "ConfigDisabled");

            Logger.d(TAG, "Exit ads config disabled, source = " + source);
            return;
        }

        // The counter key and the cap are chosen by whether source contains charging_report.
        // Improver sources keep the other counter key but take their own cap below; every cap
        // defaults to 2.
        String prefsInterstitialAdShowCountKey = isChargingReport ? "prefs_charging_report_interstitial_ad_show_count" : "prefs_color_phone_interstitial_ad_show_count";
        int maxCount = isChargingReport ? RemoteConfig.getInt(2, "Application", "ChargingReportXAdMaxShowCount") : RemoteConfig.getInt(2, "Application", "ColorPhoneXAdMaxShowCount");
        if (isChargingImprover) {
            maxCount = RemoteConfig.getInt(2, "Application", "ChargingImprover", "ChargingImproverXAdMaxShowCount");
        }
        int count = AppPrefs.getInstance(AppContext.context).getInt(prefsInterstitialAdShowCountKey, 0);
        if (count >= maxCount) {   // show ad count disabled
            reportAdDisabled(source, "CountLimit");
            return;
        }

        Logger.d(TAG, "should show ads");

        tryLoadAd();

        adReady = true;
    }

    /**
     * Consumes the readiness set by a gate. It re-checks config, then takes the first cached
     * "GreetingTips" ad and shows it on a launcher, through a loading overlay when one is
     * available. It returns true whenever an ad was taken from the cache or the transformer
     * activity was started, even if the actual show is deferred or later abandoned.
     */
    public boolean showInterstitialAd(Context context, String from) {

        boolean isAdActuallyShown = false;

        if (context == null) {
            // A null context falls back to AppContextHolder, which matters only for the
            // transformer path that starts an activity.
            context = AppContextHolder.getContext();
        }

        if (!adReady) {
            return false;
        }

        do {
            // A failure here breaks out without clearing adReady, so a later call can try again.
            if (!isWallpaperThemeAdEnabled(from)) {
                Logger.d(TAG, "showInterstitialAd, config double check failed");
                break;
            }

            if ((from.equals(InterstitialGiftBroadcastReceiver.AdSource.COLOR_PHONE.getValue())
                    || from.equals(InterstitialGiftBroadcastReceiver.AdSource.CHARGING_REPORT.getValue())
                    || from.equals(InterstitialGiftBroadcastReceiver.AdSource.CHARGING_IMPROVER.getValue()))
                    && !PurchaseState.getInstance().isPurchased()) {
                // For color-phone and charging sources this branch clears adReady and reports
                // nothing shown unless PurchaseState reports a purchase.
                adReady = false;
                break;
            }


            // In this mode the ad is shown by a separate activity; adReady is cleared there only
            // if the placement has preloaded ads.
            if (AdEventTracker.isDisappearAfterAd()) {
                isAdActuallyShown = showTransformerAd(context, from);
                break;
            }

            Logger.d(TAG, "showInterstitialAd, should show ad");


            // A null result means the cache is empty. It still falls through to clear adReady
            // below, and only the chance is reported.
            InterstitialAd adToShow = ResultPageAds.getFirstAd("GreetingTips");
            if (adToShow != null) {
                Logger.d(TAG, "showInterstitialAd, show ad");

                Analytics.logEvent("Interstitial_Ads_Cache_Hit", "type", adToShow.isExpired() ? "expired" : "not_expired");

                AdManager.onInterstitialShown();
                AdManager.afterInterstitialShown();

                if (!InterstitialGiftBroadcastReceiver.AdSource.CHARGING_REPORT.getValue().equals(from) &&
                        !InterstitialGiftBroadcastReceiver.AdSource.COLOR_PHONE.getValue().equals(from)
                        && !InterstitialGiftBroadcastReceiver.AdSource.CHARGING_IMPROVER.getValue().equals(from)
                        ) {
                    Analytics.logEvent("Weel_10_Ad_Show_Analysis", true, "type", from);
                    AnalysisTracker.logEvent("Launcher_AdShow_Analysis", "Weel", "Weel10_" + from);
                }

                // The listener is attached before any show so that shown, click and dismiss
                // callbacks are all seen.
                adToShow.setListener(new AdListener() {
                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        AdEventTracker.logWeelAdShow();
                    }

                    @Override
                    public void onAdClicked(long aliveDuration) {
                        Analytics.logEvent("InterstitialAdAnalysis", "From", from, "Type", "Clicked");

                        // Report Ads_show_click event
                        AdEventTracker.logWeelAdClick(aliveDuration / 1000);
                    }

                    @Override
                    public void onAdDismissed(boolean isClicked, long aliveDuration) {
                        releaseAd(adToShow);

                        // The dismiss time uses elapsedRealtime, which counts from boot and not
                        // from wall-clock time, so anything reading it must compare against the
                        // same clock.
                        long currentTime = SystemClock.elapsedRealtime();
                        AppPrefs.getInstance(AppContext.context)
                                .putLong("interstitial_ad_dismiss_time", currentTime);


                        if (!isClicked) {
                            AdEventTracker.logWeelAdClose(aliveDuration / 1000);
                        }

                        if (AdEventTracker.isNewVersion()) {
                            Analytics.logEvent("Weel_Ad_Show_To_Click_Before",
                                    "ad_disappear", isClicked ? "click" : "close",
                                    isClicked ? "click" : "close", LoadTimeBucket.getDurationBucket(aliveDuration));
                        }
                    }
                });


                // Ads that ResultPageAds.isFacebookAd accepts, with the loading switch on (default
                // true), get a loading overlay. The show is delayed by FacebookAdLoadingInterval
                // (default 1000 ms), and the overlay is removed 300 ms after the show.
                if (ResultPageAds.isFacebookAd(adToShow) && RemoteConfig.getBoolean(true, "Application", "WallpaperThemeExitAds", "FacebookLoadingEnable")) {
                    Logger.d(TAG, "facebook interstitial ad");
                    Launcher launcher = AdActivityHolder.getInstance().getLauncher();
                    if (launcher != null) {
                        Logger.d(TAG, "show facebook interstitial ad");
                        AdLoadingView adLoadingView = new AdLoadingView(launcher);
                        launcher.addOverlay(adLoadingView);

                        UiDispatcher.postDelayed(() -> {
                            // The launcher may be destroyed during the delay; then the ad is
                            // released and reported as a missed chance instead of being shown.
                            if (launcher.isDestroyed()) {
                                releaseAd(adToShow);
                                reportAdChance(from, false);
                                return;
                            }
                            adToShow.show(launcher, null);
                            recordAdShowCount(from);
                            reportAdChance(from, true);
                            UiDispatcher.postDelayed(() -> {
                                if (!launcher.isDestroyed()) {
                                    launcher.removeOverlay(adLoadingView);
                                }
                            }, 300);
                        }, RemoteConfig.getInt(1000, "Application", "WallpaperThemeExitAds", "FacebookAdLoadingInterval"));

                    } else {
                        // the pending facebook interstitial ad is shown in the next launcher
                        Logger.d(TAG, "pending show facebook interstitial ad");

                        // The replaced pending ad, if any, is destroyed by setPendingAd; the wall
                        // time set next is what isPendingValid measures freshness from.
                        pendingAdManager.setPendingAd(adToShow);
                        pendingAdManager.setPendingTime(System.currentTimeMillis());
                        pendingFacebookAd = true;

                        // the show count is recorded now, the ad itself is shown later
                        recordAdShowCount(from);
                        reportAdChance(from, true);
                    }
                } else {

                    // Other ads use getCurrentLauncher and the BOOK loading animation. The show,
                    // the count and the overlay removal all happen in the runnable that start
                    // calls when the animation finishes.
                    Launcher launcher = AdActivityHolder.getInstance().getCurrentLauncher();
                    if (launcher != null) {

                        AdLoadingView.Style style = AdLoadingView.Style.BOOK;

                        AdLoadingView loadingView = new AdLoadingView(launcher);
                        loadingView.start(style, new Runnable() {
                            @Override
                            public void run() {
                                adToShow.show(launcher, null);

                                // the show count is recorded once the loading animation has finished
                                recordAdShowCount(from);
                                reportAdChance(from, true);
                                launcher.removeOverlay(loadingView);
                            }
                        });
                        launcher.addOverlay(loadingView);
                    } else {
                        // With no launcher the ad is shown without an activity, and the count is
                        // recorded at once.
                        adToShow.show(launcher, null);
                        recordAdShowCount(from);
                        reportAdChance(from, true);
                    }
                }
            } else {
                reportAdChance(from, false);
            }

            // Cleared on every path that reaches here, so one gate pass allows at most one
            // attempt.
            adReady = false;
            isAdActuallyShown = adToShow != null;
            break;

        } while (false);

        return isAdActuallyShown;

    }

    /**
     * Starts the transformer activity with index 0 only when AdConfig reports at least one
     * preloaded "GreetingTips" ad; the return value equals that test.
     */
    private boolean showTransformerAd(Context context, String from) {
        boolean isAdActuallyShown = false;
        int preloadCount = AdConfig.getInstance().getAdCount("GreetingTips");
        if (preloadCount > 0) {
            WeelInterstitialAdTransformerActivity.start(context, from, 0);
            adReady = false;
        }
        isAdActuallyShown = preloadCount > 0;

        return isAdActuallyShown;
    }

    /**
     * Records whether an ad was available for this chance. The analytics value joins source and
     * result with "+", so a source "abc" with an ad gives "abc+true".
     */
    private void reportAdChance(String from, boolean hasAd) {

        AdRecord.setAdChance("GreetingTips", hasAd);

        AnalysisTracker.logEvent("Launcher_AdChance_Viewed_In_App", "WeelBid", String.valueOf(hasAd));

        String value = from + "+" + hasAd;
        Analytics.logEvent("InterstitialAdAnalysis", "ad_show_from", value);
    }

    /**
     * The listener is detached before destroy, so the dismissed ad is not kept reachable through
     * this manager's callback.
     */
    private void releaseAd(InterstitialAd ad) {
        // Release the ad and attached resources
        ad.setListener(null);
        ad.destroy();
    }

    /**
     * Increments the daily counter and stores the wall-clock show time under keys chosen by
     * source. charging_report and charging_improver share the charging-report keys, color_phone
     * has its own, and every other source uses the general keys that isInterstitialTimeAllowed and
     * prepareAdForFeature read. The counter is read before the edit is applied, and both writes go
     * out in one apply.
     */
    private void recordAdShowCount(String from) {
        AppPrefs appPrefs = AppPrefs.getInstance(AppContext.context);
        SharedPreferences.Editor editor = appPrefs.edit();
        String prefsInterstitialAdShowCountKey = "prefs_interstitial_ad_show_count";
        String prefsLastShowTimeKey = "prefs_last_interstitial_ad_show_time";
        if (from.contains("charging_report") || from.contains("charging_improver")) {
            prefsInterstitialAdShowCountKey = "prefs_charging_report_interstitial_ad_show_count";
            prefsLastShowTimeKey = "PREFS_LAST_CHARGING_REPORT_INTERSTITIAL_AD_SHOW_TIME";
        } else if (from.contains("color_phone")) {
            prefsInterstitialAdShowCountKey = "prefs_color_phone_interstitial_ad_show_count";
            prefsLastShowTimeKey = "PREFS_LAST_COLOR_PHONE_INTERSTITIAL_AD_SHOW_TIME";
        }

        editor.putInt(prefsInterstitialAdShowCountKey,
                appPrefs.getInt(prefsInterstitialAdShowCountKey, 0) + 1);
        editor.putLong(prefsLastShowTimeKey, (System.currentTimeMillis()));
        editor.apply();
    }

    /**
     * Requests a preload only when AdManager allows preloading, and always posts it to the main
     * thread, whichever thread called the gate.
     */
    private void tryLoadAd() {
        if (AdManager.isPreloadEnabled()) {
            mainHandler.post(() -> {
                Logger.d(TAG, "tryToLoadAd");
                AdPreloadUtils.preloadInterstitialAd("GreetingTips");
            });
        }
    }

    /**
     * Must run before any gate can pass. The receiver is registered with a broadcast permission,
     * so only senders that hold it can deliver launch broadcasts. Both placements are registered
     * with AdConfig here.
     */
    public void initialize(LauncherApplication application) {
        this.application = application;

        LauncherApplication.getContext().registerReceiver(launchReceiver,
                new IntentFilter("com.android.launcher3.action.LAUNCH"),
                "com.fenrarex.launcher.permission.RECEIVE_LAUNCH_BROADCASTS", null);

        AdConfig.getInstance().registerPlacements(
                "GreetingTips"
        );


        AdConfig.getInstance().registerPlacements(
                AdPlacementKeys.WEEL_PLACEMENT
        );
    }

    /**
     * Reads the launched intent, serialized as a URI in the "intent" extra, and prepares a feature
     * ad when its action exactly matches one in featureActions. A missing extra or a
     * URISyntaxException leads to no ad.
     */
    protected final BroadcastReceiver launchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            final AttributionProvider.Attribution publisher = AttributionProvider.getAttribution(context);
            if (publisher == null) {
                Logger.d(TAG, "publisher null");
            } else {
                Logger.d(TAG, "publisher mode :" + publisher.getMode());
                Logger.d(TAG, "publisher getMediaSource :" + publisher.getMediaSource());
                Logger.d(TAG, "publisher getCampaign :" + publisher.getCampaign());
                Logger.d(TAG, "publisher getCampaignID :" + publisher.getCampaignId());
            }

            Logger.d(TAG, "publisher referral" + RemoteConfig.getString("", "Referral"));

            String updateFor = intent.getStringExtra("intent");
            Logger.i(TAG, "Got broadcast: " + intent + " for launched intent: " + intent.getStringExtra("intent")
                    + ", update prediction");
            if (updateFor != null) {
                try {
                    final Intent launchedIntent = Intent.parseUri(updateFor, 0);
                    if (launchedIntent != null) {
                        final ComponentName launchedComponent = launchedIntent.getComponent();
                        String action = launchedIntent.getAction();

                        Logger.d(TAG, "handle component: " + launchedComponent);
                        if (StreamUtils.stream(featureActions).anyMatch(featureAction -> TextUtils.equals(featureAction, action))) {
                            Logger.d(TAG, "Wallpaper, Theme, Emoji, FlashScreen, or Settings clicked");

                            prepareAdForFeature(action);
                        }
                    }
                } catch (URISyntaxException e) {
                    // Ignore
                }
            }
        }
    };

    /**
     * The feature is appended as a suffix, so "EMOJI" becomes
     * "com.fenrarex.launcher.ACTION_FEATURE_EMOJI". It is not checked against featureActions.
     */
    public void requestFeatureAd(String feature) {
        String action = "com.fenrarex.launcher.ACTION_FEATURE_" + feature;
        prepareAdForFeature(action);
    }


    /**
     * The name LauncherApplication uses for requestShowAd.
     */
    public void preload(String source) {
        requestShowAd(source);
    }

    /**
     * The name LauncherApplication uses for showInterstitialAd.
     */
    public boolean show(Context context, String from) {
        return showInterstitialAd(context, from);
    }

    /**
     * True only means a gate passed; the cache may still be empty when showInterstitialAd runs.
     */
    public boolean isAdReady() {
        return adReady;
    }

    /**
     * The flag is cleared before the show, so a second call for the same ad does nothing;
     * PendingFacebookAd still discards the ad if it is too old.
     */
    public void onActivityReady(Launcher launcher) {
        if (pendingFacebookAd) {
            pendingFacebookAd = false;
            pendingAdManager.showPendingAd(launcher);
        }
    }
}
