/*
 * Sets up the ad SDK and activates ad placements for three app entry points: the main launcher,
 * the customize flow and the emoji flow. Each entry point wraps its work in a trace section and
 * logs any exception rather than rethrowing it. Each setup applies a data restriction for GDPR
 * users who have not accepted consent, installs the SDK and its analytics event listener, and
 * activates its placements. It then runs the flavour's ad setup through applyAdConfig.
 * preloadChargingAds keeps the charging express placement in step with two enable flags, and it
 * runs on a preference change, when autopilot is ready and after every notification preload.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

import com.fenrarex.launcher.LauncherApplication;
import com.messagecenter.notification.NotificationMessageAlertActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdInitializer {
    public static void init(LauncherApplication application) {
        TraceLog.beginSection("AdInitializer Main");
        try {
            initAdsCore(application);
            // The config-changed event is posted only after core setup returns without throwing.
            EventBus.post("hs.commons.config.CONFIG_CHANGED");
        } catch (Exception e) {
            DefaultHomeChecker.logException(e);
        } finally {
            TraceLog.endSection();
        }
    }

    public static void initCustomize(LauncherApplication application) {
        TraceLog.beginSection("AdInitializer Customize");
        try {
            initCustomizeAds(application);
        } catch (Exception e) {
            DefaultHomeChecker.logException(e);
        } finally {
            TraceLog.endSection();
        }
    }

    public static void initEmoji(LauncherApplication application) {
        TraceLog.beginSection("AdInitializer Emoji");
        try {
            initEmojiAds(application);
        } catch (Exception e) {
            DefaultHomeChecker.logException(e);
        } finally {
            TraceLog.endSection();
        }
    }

    private static void initAdsCore(LauncherApplication application) {
        if (ConsentManager.isGdprUser()) {
            if (ConsentManager.getConsentState() != ConsentManager.ConsentState.ACCEPTED) {
                // The restriction is set ahead of SDK init and start in this method, so it is in
                // place before any placement is activated.
                AdSdk.getInstance().setDataRestriction(4, 2);
            }
        }
        // SDK init and listener registration come before start; the customize and emoji setups
        // also init but do not call start themselves.
        initAcbEvents(application);
        AdSdk.getInstance().start();
        ExitAdsManager.getInstance().initialize(application);
        NativeAdManager.getInstance().activatePlacements(AdPlacements.NATIVE_MAIN);
        ExpressAdManager.getInstance().activatePlacements(new String[]{"SixInOne"});
        ExpressAdManager.getInstance().activatePlacements(new String[]{AdPlacements.EXPRESS_COMMON});
        ExpressAdManager.getInstance().activatePlacements(new String[]{"SMSHomepageBannerAd"});
        AdConfig.getInstance().activatePlacements(new String[]{"SMSDetailWire"});
        AdConfig.getInstance().activatePlacements(new String[]{"Game"});
        RewardAdManager.getInstance().activatePlacements(new String[]{AdPlacements.REWARD});
        AdConfig.getInstance().activatePlacements(new String[]{"Cash"});
        // The extra placements for the minus-one screen are activated only when both the screen
        // switch and the minus-one screen are enabled.
        if (ScreenSwitchStats.isSwitchEnabled() && MinusOneEnabler.isMinusOneEnabled()) {
            ExpressAdManager.getInstance().activatePlacements(new String[]{"SixInOne"});
            NativeAdManager.getInstance().activatePlacements(new String[]{AdPlacements.NATIVE_CARD});
        }
        // The Handler is bound to the calling thread's looper, so a change to the charging-report
        // preference re-runs the charging placement check on that thread.
        PreferenceObservers.registerObserver(new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                AdInitializer.preloadChargingAds();
            }
        }, "pref_key_is_charging_report_enabled");
        applyAdConfig();
        preloadNotificationAds();
        preloadTriviaAds();
    }

    /**
     * Autopilot has its user config: the charging placement follows it.
     */
    public static void onAutopilotReady() {
        preloadChargingAds();
    }

    /**
     * After a config change: the placements that depend on the config are set again.
     */
    public static void updateConfig() {
        preloadNotificationAds();
        preloadTriviaAds();
    }

    /**
     * After a config change: the flavour's ad settings are applied again.
     */
    public static void reloadConfig() {
        applyAdConfig();
    }

    /**
     * Throws ClassCastException if the application context is not a LauncherApplication; inside
     * the init entry points that exception is caught and logged.
     */
    public static void applyAdConfig() {
        Context context = AppContextHolder.getContext().getApplicationContext();
        LauncherApplication launcher = (LauncherApplication) context;
        launcher.getFlavorCallback().initAds();
    }

    public static void preloadNotificationAds() {
        NotificationMessageAlertActivity.AdPlacementConfig feedMessageAd = MessageCenterManager.getInstance().getSettings().getAlertAdConfig();
        String preLoadAdPlacement = feedMessageAd.getAdPlacement();
        // The alert placement is activated when either the top or the bottom ad slot is enabled;
        // it is not deactivated here when both are off.
        boolean isTipAdPreLoad = (feedMessageAd.isTopAdEnabled() || feedMessageAd.isBottomAdEnabled());
        if (isTipAdPreLoad) {
            ExpressAdManager.getInstance().activatePlacements(new String[]{preLoadAdPlacement});
        }
        // The charging placement is re-synced on every call, whether or not the alert placement
        // was activated.
        preloadChargingAds();
    }

    public static void preloadTriviaAds() {
        if (TriviaConfig.isEnabled()) {
            AdConfig.getInstance().activatePlacements(new String[]{"TriviaBig"});
            NativeAdManager.getInstance().activatePlacements(new String[]{AdPlacements.NATIVE_TRIVIA});
        }
    }

    /**
     * Works as a sync: the placement is activated only when both the charging report and its ad
     * are enabled, and it is deactivated in every other case, so calling this after any flag
     * change brings the placement in line.
     */
    public static void preloadChargingAds() {
        String chargingAdPlacement = AdPlacements.CHARGING_EXPRESS;
        if (ChargingReport.isEnabled()) {
            if (ChargingAdConfig.isAdEnabled()) {
                ExpressAdManager.getInstance().activatePlacements(new String[]{chargingAdPlacement});
                return;
            }
        }
        ExpressAdManager.getInstance().deactivatePlacements(new String[]{chargingAdPlacement});
    }

    /**
     * Uses the same consent and SDK setup as the core path but does not start the SDK, and it
     * activates only the customize native and greeting placements.
     */
    private static void initCustomizeAds(LauncherApplication application) {
        if (ConsentManager.isGdprUser()) {
            if (ConsentManager.getConsentState() != ConsentManager.ConsentState.ACCEPTED) {
                AdSdk.getInstance().setDataRestriction(4, 2);
            }
        }
        initAcbEvents(application);
        NativeAdManager.getInstance().activatePlacements(new String[]{AdPlacements.NATIVE_CUSTOMIZE});
        AdConfig.getInstance().activatePlacements(new String[]{"GreetingTips"});
        applyAdConfig();
    }

    /**
     * Like the customize setup, this does not start the SDK; it adds the card native and common
     * express placements.
     */
    private static void initEmojiAds(LauncherApplication application) {
        if (ConsentManager.isGdprUser()) {
            if (ConsentManager.getConsentState() != ConsentManager.ConsentState.ACCEPTED) {
                AdSdk.getInstance().setDataRestriction(4, 2);
            }
        }
        initAcbEvents(application);
        AdConfig.getInstance().activatePlacements(new String[]{"GreetingTips"});
        NativeAdManager.getInstance().activatePlacements(new String[]{AdPlacements.NATIVE_CARD});
        ExpressAdManager.getInstance().activatePlacements(new String[]{AdPlacements.EXPRESS_COMMON});
        applyAdConfig();
    }

    /**
     * Every SDK event name is logged. When the event switch is on, the event's bundle is flattened
     * into a string map, null values are dropped, and the map is sent to analytics under the same
     * event name. Each setup path calls this, so a new listener is registered each time.
     */
    private static void initAcbEvents(LauncherApplication application) {
        AdSdk.getInstance().init(application);
        AdSdk.getInstance().setEventListener(new AdSdk.EventListener() {
            @Override
            public void onEvent(String event, Bundle bundle) {
                Logger.d("AcbAd-Events", event);
                if (AdEventSwitch.isEnabled()) {
                    Set<String> keys = bundle.keySet();
                    Map<String, String> map = new HashMap<>();
                    for (String key : keys) {
                        Object value = bundle.get(key);
                        if (value != null) {
                            map.put(key, value.toString());
                        }
                    }
                    Analytics.logEvent(event, map);
                }
            }
        });
    }

}
