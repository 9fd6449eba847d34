/*
 * Decides whether a desktop tip should appear and which kind, shows it as an overlay view or a
 * dialog on the launcher, and tears it down, sometimes showing an interstitial ad first.
 * determineTipType runs the gating rules from DesktopTipsManager. It then either picks a greeting
 * by a remote show rate or rolls weighted bands of other content, and leaves the choice in
 * currentTipType and its subtype fields. showTip must follow a true result to display that choice.
 * The show paths call logTipShown, which sets tipShowing, and determineTipType refuses to pick
 * again while that flag is set. Each completed dismissal clears the flag and stores its time under
 * desktop_tips_last_show_time.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.ContentTipsManager.ContentType;
import com.home.screen.live.HD.wallpaper.ContentTipsManager.GameType;
import com.home.screen.live.HD.wallpaper.PhoneMasterManager.PhoneMasterType;
import com.home.screen.live.HD.wallpaper.ScreenGreeting.GreetingType;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.desktoptips.GreetingInterstitialAdTransformerActivity;

import java.util.Random;

/**
 * Implements TipsGate so the greeting, smart assistant and content views, each built with this
 * instance, can call back for dismissals, ad display and content-close events.
 */
public class DesktopTipsController implements TipsGate {

    public static final String TAG = DesktopTipsController.class.getSimpleName();

    private final Launcher launcher;
    /**
     * Holds the global gating rules (master switch, cooldown, daily limit, interval). It is told
     * about every return to desktop and every shown tip.
     */
    private DesktopTipsManager tipRules;
    /**
     * Set by logTipShown and cleared by each dismiss path that really tears a tip down. The
     * greeting, smart assistant and content dismissals return false while it is false.
     */
    private boolean tipShowing;
    /**
     * Elapsed-realtime stamp of the last show. Back presses within 2000 ms of it are ignored by
     * onBackPressed and by the phone master dialog's key listener.
     */
    private long lastActionTime;
    /**
     * Result of determineTipType, reused by later calls until a dismissal or onContentClosed
     * clears it; null means no decision is pending.
     */
    private TipType currentTipType;
    private GreetingView greetingView;
    private SmartAssistantView smartAssistantView;
    /**
     * Subtype read when currentTipType is PHONE_MASTER; nothing here sets it back to null, so it
     * keeps the last value chosen.
     */
    private PhoneMasterManager.PhoneMasterType phoneMasterType;
    private Dialog phoneMasterDialog;
    private ContentView contentView;
    private InterstitialAd interstitialAd;
    /**
     * Shared with contentTips and with each ContentView; rollRate asks it whether quiz, fun fact
     * or would-you-rather items are available.
     */
    private ContentTipsController contentState;
    private ContentTipsManager contentTips;
    private PhoneMasterManager phoneMasterTips;
    /**
     * Subtype fields for content, game and greeting tips; rollRate only sets the ones relevant to
     * the band it picked, so the others keep older values.
     */
    private ContentType contentType;
    private GameType gameType;
    private GreetingType greetingType;

    /**
     * contentState is built first because ContentTipsManager takes it as its argument.
     */
    public DesktopTipsController(Launcher launcher) {
        this.launcher = launcher;
        contentState = new ContentTipsController();
        tipRules = new DesktopTipsManager();
        phoneMasterTips = new PhoneMasterManager();
        contentTips = new ContentTipsManager(contentState);
    }

    /**
     * Reloads the three managers' configuration only; a pending currentTipType, tipShowing and any
     * overlay are left as they are.
     */
    public void reset() {
        tipRules.reloadConfig();
        phoneMasterTips.reloadConfig();
        contentTips.loadConfig();
    }

    /**
     * Returns true when a tip should be shown, leaving the choice in fields for showTip. The
     * back-to-desktop event is recorded before any check, so it counts even when the first check
     * already returns false.
     */
    public boolean determineTipType() {
        Logger.d(TAG, "---------- determine desktop tips show content ----------");

        tipRules.recordBackToDesktop();

        if (!tipRules.isMasterSwitchOn()) {
            Logger.d(TAG, "not show, master switch not enabled");
            return false;
        }

        if (launcher.isDestroyed()) {
            Logger.d(TAG, "not show, launcher is not alive");
            return false;
        }

        if (tipShowing) {
            Logger.d(TAG, "not show, still tips showing");
            return false;
        }

        if (tipRules.isWithinCooldown()) {
            Logger.d(TAG, "not show, new user");
            return false;
        }

        if (tipRules.isDailyLimitReached()) {
            Logger.d(TAG, "not show, daily show times limitation");
            return false;
        }

        if (!tipRules.isIntervalElapsed()) {
            Logger.d(TAG, "not show, show interval limitation");
            return false;
        }

        // A choice made earlier but not yet shown is reused without rolling again, so repeated
        // calls keep one decision until something clears it.
        if (currentTipType != null) {

            Logger.d(TAG, "already evaluated last time, use that result : " + currentTipType);

            return true;
        }

        Random valueRandom = new Random();
        // value runs from 0 to 99, so with the default rate of 100 every value passes the rate
        // test below.
        int value = valueRandom.nextInt(100);

        int rate = RemoteConfig.getInt(100,
                new String[]{
                        "Application",
                        "DesktopTips",
                        "DesktopTipsShowRate",
                        "GreetingShowRate"
                });

        boolean userEnable = ScreenGreeting.isUserEnabled();

        Logger.d(TAG, "greeting random value is " + value + ", show rate is " + rate);

        GreetingType greetingType = ScreenGreeting.getGreetingType();

        // These three checks only log why a greeting might be skipped; the decision itself is the
        // combined test below.
        if (greetingType == GreetingType.NONE) {
            Logger.d(TAG, "not show greeting: no greeting type");
        }

        if (value > rate) {
            Logger.d(TAG, "not show greeting: rate not match");
        }

        if (!userEnable) {
            Logger.d(TAG, "not show greeting: user disabled");
        }

        // The greeting needs value strictly below rate, so a rate of 0 never passes and 100 always
        // does. The local greetingType shadows the field until it is copied into it.
        if (greetingType != GreetingType.NONE && value < rate && userEnable) {
            currentTipType = TipType.SCREEN_GREETING;
            this.greetingType = greetingType;
            return true;
        } else {
            // Otherwise the other-content bands come from remote config as a pipe-separated list
            // of cumulative upper bounds, one per kind.
            String rateStr = RemoteConfig.getString("0|0|0|17|34|51|69|86|100|100|100|100|100",
                            new String[]{
                                    "Application",
                                    "DesktopTips",
                                    "DesktopTipsShowRate",
                                    "OtherContentRate"
                            });

            // split takes a regular expression, so the pipe sits in a character class to be
            // matched literally.
            String[] rateConfig = rateStr.split("[|]");

            // Up to ten independent rolls are made. The first one whose chosen kind is available
            // wins; if all ten land on unavailable or empty bands, nothing shows.
            for (int i = 0; i < 10; i++) {
                if (rollRate(rateConfig)) {
                    return true;
                }
            }
            return false;
        }
    }


    // Each config entry is the upper bound of a cumulative band; the random value picks the tip kind to try.
    private boolean rollRate(String[] rateConfig) {

        Random valueRandom = new Random();

        // random runs from 1 to 100. With the default list, 40 falls above index 4 (34) and at
        // most index 5 (51), so would-you-rather is tried. The first three bands are zero-width,
        // so they can never be picked.
        int random = valueRandom.nextInt(100) + 1;

        // The list must hold at least 13 numeric entries: logging reads index 12, and
        // Integer.parseInt throws on any non-numeric entry.
        logRateConfig(rateConfig, random);

        // Daily gallery band. Each failed requirement logs and returns false so the caller can
        // roll again.
        if (random <= Integer.parseInt(rateConfig[0])) {

            boolean dailyGalleryEnable = ScreenGreeting.isDailyGalleryEnabled();
            boolean userEnable = ScreenGreeting.isUserEnabled();
            boolean galleryValid = ScreenGreeting.isGalleryValid();

            if (!dailyGalleryEnable) {
                Logger.d(TAG, "daily gallery not show : config disabled");
                return false;
            }

            if (!galleryValid) {
                Logger.d(TAG, "daily gallery not show : no gallery exist");
                return false;
            }

            if (!userEnable) {
                Logger.d(TAG, "daily gallery not show : user disabled");
                return false;
            }

            // Reaching here means all three checks passed, so the greeting subtype is recorded and
            // true is returned.
            if (dailyGalleryEnable && galleryValid && userEnable) {
                Logger.d(TAG, "daily gallery show");
                currentTipType = TipType.SCREEN_GREETING;
                greetingType = GreetingType.DAILY_GALLERY;
            }

            if (dailyGalleryEnable && galleryValid) {
                return true;
            } else {
                return false;
            }
        }
        //Health
        else if (random <= Integer.parseInt(rateConfig[1])) {


            // The health tip needs the config switch, a long enough gap since the user was last
            // present, and user consent, checked in that order.
            boolean healthEnable = ScreenGreeting.isHealthTipsEnabled();
            boolean intervalEnough = ScreenGreeting.isLongEnoughSinceLastUserPresent();
            boolean userEnable = ScreenGreeting.isUserEnabled();


            if (!healthEnable) {
                Logger.d(TAG, "health tip not show : config disabled");
                return false;
            }

            if (!intervalEnough) {
                Logger.d(TAG, "health tip not show : interval limitation");
                return false;
            }

            if (!userEnable) {
                Logger.d(TAG, "health tip not show : user disabled");
                return false;
            }

            if (healthEnable && intervalEnough && userEnable) {
                Logger.d(TAG, "health tip show");
                currentTipType = TipType.SCREEN_GREETING;
                greetingType = GreetingType.HEALTH_TIP;
            }
            if (healthEnable && intervalEnough) {
                return true;
            } else {
                return false;
            }
        }
        //Smart Assistant
        else if (random <= Integer.parseInt(rateConfig[2])) {

            // The smart assistant sets only currentTipType, since its view is built without a
            // subtype.
            boolean configEnable = AssistantConfig.isConfigEnabled();
            boolean userEnable = AssistantConfig.isUserEnabled();
            boolean intervalEnough = AssistantConfig.isIntervalElapsed();

            if (!configEnable) {
                Logger.d(TAG, "smart assitant not show : config disabled");
                return false;
            }

            if (!userEnable) {
                Logger.d(TAG, "smart assitant not show : user disabled");
                return false;
            }

            if (!intervalEnough) {
                Logger.d(TAG, "smart assitant not show : interval limitation");
                return false;
            }

            if (configEnable && intervalEnough && userEnable) {
                Logger.d(TAG, "smart assitant show");
                currentTipType = TipType.SMART_ASSISTANT;
            }
            if (configEnable && intervalEnough) {
                return true;
            } else {
                return false;
            }
        }
        //Quiz
        else if (random <= Integer.parseInt(rateConfig[3])) {
            // Text content needs the feature on, an item available in contentState, and its own
            // type enabled; && stops at the first false.
            boolean couldQuizShow = contentTips.isEnabled()
                    && contentState.hasTriviaQuiz()
                    && contentTips.isContentTypeEnabled(ContentTipsManager.ContentType.TRIVIA_QUIZ);

            Logger.d(TAG, "quiz could show ? " + couldQuizShow);
            if (couldQuizShow) {
                currentTipType = TipType.CONTENT;
                contentType = ContentTipsManager.ContentType.TRIVIA_QUIZ;
            }
            return couldQuizShow;
        }
        // Fun Fact
        else if (random <= Integer.parseInt(rateConfig[4])) {
            boolean couldFunFactShow = contentTips.isEnabled()
                    && contentState.hasFunFact()
                    && contentTips.isContentTypeEnabled(ContentTipsManager.ContentType.FUN_FACTS);

            Logger.d(TAG, "fun facts could show ? " + couldFunFactShow);
            if (couldFunFactShow) {
                currentTipType = TipType.CONTENT;
                contentType = ContentTipsManager.ContentType.FUN_FACTS;
            }
            return couldFunFactShow;
        }
        //Would Rather
        else if (random <= Integer.parseInt(rateConfig[5])) {
            boolean couldWouldRatherShow = contentTips.isEnabled()
                    && contentState.hasWouldYouRather()
                    && contentTips.isContentTypeEnabled(ContentTipsManager.ContentType.WOULD_YOU_RATHER);

            Logger.d(TAG, "would you rather could show ? " + couldWouldRatherShow);
            if (couldWouldRatherShow) {
                currentTipType = TipType.CONTENT;
                contentType = ContentTipsManager.ContentType.WOULD_YOU_RATHER;
            }
            return couldWouldRatherShow;
        }
        // 10s
        else if (random <= Integer.parseInt(rateConfig[6])) {
            // Game bands depend only on isGameAvailable for their game type, and they also set
            // gameType so ContentView receives it.
            boolean couldChallengeShow = contentTips.isGameAvailable(ContentTipsManager.GameType.CHALLENGE);
            Logger.d(TAG, "10s game could show ? " + couldChallengeShow);
            if (couldChallengeShow) {
                currentTipType = TipType.CONTENT;
                contentType = ContentTipsManager.ContentType.GAME;
                gameType = ContentTipsManager.GameType.CHALLENGE;
            }
            return couldChallengeShow;
        }
        // Color
        else if (random <= Integer.parseInt(rateConfig[7])) {
            boolean couldGameShow = contentTips.isGameAvailable(ContentTipsManager.GameType.COLOR);
            Logger.d(TAG, "color game could show ? " + couldGameShow);
            if (couldGameShow) {
                currentTipType = TipType.CONTENT;
                contentType = ContentTipsManager.ContentType.GAME;
                gameType = ContentTipsManager.GameType.COLOR;
            }
            return couldGameShow;
        }
        // Arithmetic
        else if (random <= Integer.parseInt(rateConfig[8])) {
            boolean couldGameShow = contentTips.isGameAvailable(ContentTipsManager.GameType.ARITHMETIC);

            Logger.d(TAG, "arithmetic game could show ? " + couldGameShow);
            if (couldGameShow) {
                currentTipType = TipType.CONTENT;
                contentType = ContentTipsManager.ContentType.GAME;
                gameType = ContentTipsManager.GameType.ARITHMETIC;
            }
            return couldGameShow;
        }
        // CPU
        else if (random <= Integer.parseInt(rateConfig[9])) {
            // Phone master kinds need the feature enabled and the matching action not done
            // recently.
            boolean couldCpuCoolerShow = phoneMasterTips.isEnabled() && !CpuCoolerState.isRecentlyCooled();
            Logger.d(TAG, "cpu cooler could show ? " + couldCpuCoolerShow);
            if (couldCpuCoolerShow) {
                currentTipType = TipType.PHONE_MASTER;
                phoneMasterType = PhoneMasterManager.PhoneMasterType.CPU_COOLER;
            }
            return couldCpuCoolerShow;
        }
        //Battery
        else if (random <= Integer.parseInt(rateConfig[10])) {
            boolean couldBatteryShow = phoneMasterTips.isEnabled() && !BatterySaverState.isRecentlySaved();
            Logger.d(TAG, "battery saver could show ? " + couldBatteryShow);
            if (couldBatteryShow) {
                currentTipType = TipType.PHONE_MASTER;
                phoneMasterType = PhoneMasterManager.PhoneMasterType.BATTERY;
            }
            return couldBatteryShow;
        }
        // Boost Plus
        else if (random <= Integer.parseInt(rateConfig[11])) {
            boolean couldBoostShow = phoneMasterTips.isEnabled() && !BoostState.isRecentlyBoosted();
            Logger.d(TAG, "boost plus could show ? " + couldBoostShow);
            if (couldBoostShow) {
                currentTipType = TipType.PHONE_MASTER;
                phoneMasterType = PhoneMasterManager.PhoneMasterType.BOOST;
            }
            return couldBoostShow;
        }
        //Junk
        else {
            boolean couldJunkCleanShow = phoneMasterTips.isEnabled() && !JunkCleanManager.getInstance().isRecentlyCleaned();
            Logger.d(TAG, "junk clean could show ? " + couldJunkCleanShow);
            if (couldJunkCleanShow) {
                currentTipType = TipType.PHONE_MASTER;
                phoneMasterType = PhoneMasterManager.PhoneMasterType.JUNK_CLEANER;
            }
            return couldJunkCleanShow;
        }
    }

    /**
     * Logs every band as a half-open interval and marks the one holding random, reading indices 0
     * through 12.
     */
    private void logRateConfig(final String[] rateConfig, final int random) {

        Logger.d(TAG, "RANDOM VALUE is ----- " + random + " -----");
        Logger.d(TAG, "RANDOM RATE CONFIG : (0," + rateConfig[0] + "] : Daily Gallery" + (isInRateBand(rateConfig, random, 0) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[0] + "," + rateConfig[1] + "] : Health Tips" + (isInRateBand(rateConfig, random, 1) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[1] + "," + rateConfig[2] + "] : Smart Assistant" + (isInRateBand(rateConfig, random, 2) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[2] + "," + rateConfig[3] + "] : Quiz" + (isInRateBand(rateConfig, random, 3) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[3] + "," + rateConfig[4] + "] : Fun Fact" + (isInRateBand(rateConfig, random, 4) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[4] + "," + rateConfig[5] + "] : Would You Rather" + (isInRateBand(rateConfig, random, 5) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[5] + "," + rateConfig[6] + "] : 10s" + (isInRateBand(rateConfig, random, 6) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[6] + "," + rateConfig[7] + "] : Color" + (isInRateBand(rateConfig, random, 7) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[7] + "," + rateConfig[8] + "] : Arithmetic" + (isInRateBand(rateConfig, random, 8) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[8] + "," + rateConfig[9] + "] : CPU" + (isInRateBand(rateConfig, random, 9) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[9] + "," + rateConfig[10] + "] : Battery" + (isInRateBand(rateConfig, random, 10) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[10] + "," + rateConfig[11] + "] : Boost+" + (isInRateBand(rateConfig, random, 11) ? " ✔✔✔✔✔✔✔✔✔" : ""));
        Logger.d(TAG, "RANDOM RATE CONFIG : (" + rateConfig[11] + "," + rateConfig[12] + "] : Junk Clean" + (isInRateBand(rateConfig, random, 12) ? " ✔✔✔✔✔✔✔✔✔" : ""));
    }

    /**
     * Band 0 starts at 0; each other band starts above the previous entry and ends at its own
     * entry inclusive, matching rollRate. With entries 17 and 34, a value of 17 lands in band 3,
     * not band 4.
     */
    private boolean isInRateBand(final String[] rateConfig, final int value, final int bandIndex) {
        int lower = bandIndex == 0 ? 0 : Integer.parseInt(rateConfig[bandIndex - 1]);
        int upper = Integer.parseInt(rateConfig[bandIndex]);

        return value > lower && value <= upper;
    }

    /**
     * Displays what determineTipType chose. The show is recorded before dispatch, and true is
     * returned even when a greeting, assistant or content view already exists and nothing new is
     * added.
     */
    public boolean showTip() {
        TipType type = currentTipType;
        if (type == null) {
            Logger.e(TAG, "No tip to show, call determineTipType() first");
            return false;
        }

        tipRules.recordShown(type);

        switch (type) {
            case SCREEN_GREETING:
                showGreeting(greetingType);
                break;
            case PHONE_MASTER:
                showPhoneMaster();
                break;
            case SMART_ASSISTANT:
                showSmartAssistant();
                break;
            case CONTENT:
                showContent();
                break;
        }
        return true;
    }

    /**
     * Adds the greeting overlay only when none exists, starting transparent and fading in over 200
     * ms. Analytics reads the field while the view gets the parameter; showTip passes the field,
     * so both agree.
     */
    private void showGreeting(GreetingType greetingType) {
        if (greetingView == null) {
            if (this.greetingType == GreetingType.DAILY_GALLERY) {
                Analytics.logEvent("OtherContent_Show", true, "Type", "DailyGallery");
            }
            if (this.greetingType == GreetingType.HEALTH_TIP) {
                Analytics.logEvent("OtherContent_Show", true, "Type", "HealthTips");
            }
            greetingView = new GreetingView(launcher, this, greetingType);
            greetingView.init();
            launcher.addOverlay(greetingView);
            greetingView.setAlpha(0f);
            greetingView.animate()
                    .alpha(1f)
                    .setDuration(200);

            logTipShown(TipType.SCREEN_GREETING);
        }
    }

    /**
     * Clears the pending decision first, even when no greeting is showing, so the next
     * determineTipType rolls afresh. Returns false when there is nothing to dismiss, and true
     * whether the view was torn down or kept because an ad started.
     */
    @Override
    public boolean dismissGreeting(boolean manual) {
        currentTipType = null;
        if (greetingView == null || !tipShowing) {
            return false;
        }

        // When tryShowAd starts an ad, the greeting stays up and tipShowing stays true; teardown
        // waits for a later call.
        if (!tryShowAd(manual, TipType.SCREEN_GREETING)) {
            tipShowing = false;
            TipTracker.track("DesktopTips_" + greetingView.getGreetingType().getLabel());
            greetingView.cleanup();
            if (manual) {
                Analytics.logEvent("DesktopTips_Analysis", "AdShowFrom", "SCREEN_GREETING");
                greetingView.setAdShowing(true);
            }
            // tipShowing is already false during the 200 ms fade, so a repeat call returns false
            // instead of starting a second teardown.
            greetingView.animate().alpha(0).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    launcher.removeOverlay(greetingView);
                    greetingView = null;
                }
            }).setDuration(200);
            // Stores wall-clock time; every dismiss path writes this same key when it tears a tip
            // down.
            AppPrefs.getInstance(AppContext.context).putLong("desktop_tips_last_show_time", System.currentTimeMillis());
        }
        return true;
    }

    /**
     * Logs the subtype, tells phoneMasterTips it was shown, builds the dialog, and only then marks
     * the tip as showing.
     */
    private void showPhoneMaster() {
        PhoneMasterType type = phoneMasterType;
        if (type == null) {
            Logger.e(TAG, "No tip to show, call buildPhoneMasterConditions() first");
            return;
        }

        if (phoneMasterType == PhoneMasterManager.PhoneMasterType.CPU_COOLER) {
            Analytics.logEvent("OtherContent_Show", true, "Type", "CPU");
        } else if (phoneMasterType == PhoneMasterManager.PhoneMasterType.BATTERY) {
            Analytics.logEvent("OtherContent_Show", true, "Type", "Battery");
        } else if (phoneMasterType == PhoneMasterManager.PhoneMasterType.BOOST) {
            Analytics.logEvent("OtherContent_Show", true, "Type", "Boost+");
        } else if (phoneMasterType == PhoneMasterManager.PhoneMasterType.JUNK_CLEANER) {
            Analytics.logEvent("OtherContent_Show", true, "Type", "JunkClean");
        }

        phoneMasterTips.recordShown(phoneMasterType);
        showPhoneMasterDialog(type);
        logTipShown(TipType.PHONE_MASTER);
    }

    /**
     * Builds and shows a dialog whose title, text, icon, button label and colour depend on the
     * subtype. The action button opens the matching tool, and the close button dismisses manually.
     */
    public void showPhoneMasterDialog(final PhoneMasterType type) {
        // Set before the dialog appears, so the back key is ignored for its first 2000 ms even
        // before logTipShown stamps it again.
        lastActionTime = SystemClock.elapsedRealtime();

        int descRes = 0;
        int titleRes = 0;
        int btnTextRes = 0;
        int iconRes = 0;
        int color = 0;
        phoneMasterDialog = new Dialog(launcher, R.style.ij);
        View dialogView = LayoutInflater.from(launcher).inflate(R.layout.je, null);
        phoneMasterDialog.setContentView(dialogView);
        // With cancel and outside-touch cancel both off, the dialog closes only through
        // dismissPhoneMaster.
        phoneMasterDialog.setCancelable(false);
        phoneMasterDialog.setCanceledOnTouchOutside(false);
        phoneMasterDialog.show();

        View clean = ViewUtils.findViewById(dialogView, R.id.ai3);
        View close = ViewUtils.findViewById(dialogView, R.id.ai5);
        TextView title = ViewUtils.findViewById(dialogView, R.id.ai0);
        TextView desc = ViewUtils.findViewById(dialogView, R.id.ai1);
        ImageView icon = ViewUtils.findViewById(dialogView, R.id.ai2);

        // Each case sets resource ids and an ARGB colour. An action click dismisses with manual
        // false, so no ad is tried, and then starts the tool.
        switch (type) {
            case JUNK_CLEANER:
                titleRes = R.string.s0;
                descRes = R.string.cov;
                btnTextRes = R.string.r_;
                iconRes = R.drawable.a6f;
                color = 0xff2fa9ff;
                clean.setOnClickListener(v -> {
                    dismissPhoneMaster(false);
                    Analytics.logEvent("PhoneMaster_Clean_Click", "Type", "Junk");
                    Analytics.logEvent("JunkCleaner_OpenFrom", "Type", "DesktopTips");
                    AnalysisTracker.logEvent("PhoneClean_Function", "JunkCleaner", "JunkCleaner_Open");
                    launcher.startJunkCleanerActivity(v, "desktop_tip");
                    dismissPhoneMaster(false);
                });
                break;
            case CPU_COOLER:
                titleRes = R.string.cpn;
                descRes = R.string.cpo;
                btnTextRes = R.string.tl;
                iconRes = R.drawable.a6g;
                color = 0xff208eff;
                clean.setOnClickListener(v -> {
                    dismissPhoneMaster(false);
                    Analytics.logEvent("PhoneMaster_Clean_Click", "Type", "CPU");
                    Analytics.logEvent("CPUCooler_OpenFrom", "Type", "DesktopTips");
                    launcher.startCpuCoolerActivity(v);
                    dismissPhoneMaster(false);
                });
                break;
            case BATTERY:
                titleRes = R.string.cpp;
                descRes = R.string.cpq;
                btnTextRes = R.string.n1;
                iconRes = R.drawable.a6h;
                color = 0xff56c328;
                clean.setOnClickListener(v -> {
                    dismissPhoneMaster(false);
                    Analytics.logEvent("PhoneMaster_Clean_Click", "Type", "Battery");
                    Analytics.logEvent("Battery_OpenFrom", "Type", "DesktopTips");
                    AnalysisTracker.logEvent("PhoneClean_Function", "Battery", "Battery_OpenFrom");
                    launcher.startBatteryAutoCleanActivity(v);
                    dismissPhoneMaster(false);
                });
                break;
            case BOOST:
                titleRes = R.string.afp;
                descRes = R.string.rf;
                btnTextRes = R.string.afl;
                iconRes = R.drawable.a6e;
                color = 0xff12bbef;
                clean.setOnClickListener(v -> {
                    Analytics.logEvent("PhoneMaster_Clean_Click", "Type", "Boost");
                    Analytics.logEvent("Boost_OpenFrom", "Type", "DesktopTips");
                    dismissPhoneMaster(false);
                    launcher.startBoostPlusActivity(v);
                    dismissPhoneMaster(false);
                });
                break;
        }

        title.setText(titleRes);
        desc.setText(descRes);
        icon.setImageResource(iconRes);
        ((TextView) clean.findViewById(R.id.ai4)).setText(btnTextRes);
        // The button background is a rounded drawable in the subtype colour, built with 19 dp
        // converted to pixels.
        clean.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(color, DensityUtils.dpToPx(19), true));
        close.setOnClickListener(v -> dismissPhoneMaster(true));

        // A back press within 2000 ms of lastActionTime returns false, and because the dialog is
        // not cancelable it stays open. A later back press dismisses manually, which may start an
        // ad. Every other key is consumed.
        phoneMasterDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (SystemClock.elapsedRealtime() - lastActionTime < 2000) {
                    Logger.w(TAG, "Back key ignored by desktop tip");
                    return false;
                } else {
                    dismissPhoneMaster(true);
                    return true;
                }
            }
            return true;
        });
    }

    /**
     * Unlike the view dismissals, it does not check tipShowing; the dialog reference alone
     * decides. On teardown the dialog is cancelled and the field nulled at once, with no fade.
     */
    private boolean dismissPhoneMaster(boolean manual) {
        currentTipType = null;
        if (phoneMasterDialog == null) {
            return false;
        }

        if (!tryShowAd(manual, TipType.PHONE_MASTER)) {
            tipShowing = false;
            TipTracker.track("DesktopTips_PhoneMaster");
            phoneMasterDialog.cancel();
            phoneMasterDialog = null;
            AppPrefs.getInstance(AppContext.context).putLong("desktop_tips_last_show_time", System.currentTimeMillis());
        }

        return true;
    }

    /**
     * Adds the assistant overlay only when none exists, with no fade-in.
     */
    private void showSmartAssistant() {
        if (smartAssistantView == null) {
            Analytics.logEvent("OtherContent_Show", true, "Type", "SmartAssistant");
            smartAssistantView = new SmartAssistantView(launcher, this);
            launcher.addOverlay(smartAssistantView);

            logTipShown(TipType.SMART_ASSISTANT);
        }
    }

    /**
     * The overlay is removed and the field nulled only when the 200 ms fade ends; the tipShowing
     * check rejects a second dismiss during that fade.
     */
    @Override
    public boolean dismissSmartAssistant(boolean manual) {
        currentTipType = null;
        if (smartAssistantView == null || !tipShowing) {
            return false;
        }

        if (!tryShowAd(manual, TipType.SMART_ASSISTANT)) {
            tipShowing = false;
            TipTracker.track("DesktopTips_SmartAssistant");
            smartAssistantView.animate().alpha(0).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    launcher.removeOverlay(smartAssistantView);
                    smartAssistantView = null;
                }
            }).setDuration(200);
            // A manual dismissal whose ad did not start through tryShowAd still tries an
            // interstitial here while the view fades out.
            if (manual) {
                showAdForSource("SmartAssistant");
            }
            AppPrefs.getInstance(AppContext.context).putLong("desktop_tips_last_show_time", System.currentTimeMillis());
        }

        return true;
    }

    /**
     * Records the shown item with contentTips before logging. The view shares contentState and
     * gets both subtype fields; gameType is set by rollRate only for game bands, so otherwise it
     * holds an older value.
     */
    private void showContent() {
        if (contentView == null) {
            contentTips.recordContentShown(contentType);

            if (contentType == ContentType.TRIVIA_QUIZ) {
                Analytics.logEvent("OtherContent_Show", true, "Type", "TriviaQuiz");
            } else if (contentType == ContentType.FUN_FACTS) {
                Analytics.logEvent("OtherContent_Show", true, "Type", "FunFacts");
            } else if (contentType == ContentType.WOULD_YOU_RATHER) {
                Analytics.logEvent("OtherContent_Show", true, "Type", "WouldYouRather");
            } else if (contentType == ContentType.GAME) {
                if (gameType == GameType.CHALLENGE) {
                    Analytics.logEvent("OtherContent_Show", true, "Type", "10s");
                } else if (gameType == GameType.COLOR) {
                    Analytics.logEvent("OtherContent_Show", true, "Type", "Color");
                } else if (gameType == GameType.ARITHMETIC) {
                    Analytics.logEvent("OtherContent_Show", true, "Type", "Arithmetic");
                }
            }

            contentView = new ContentView(launcher, this, contentState);
            contentView.setContent(contentType, gameType);
            launcher.addOverlay(contentView);
            contentView.setAlpha(0f);
            contentView.animate()
                    .alpha(1f)
                    .setDuration(200);

            logTipShown(TipType.CONTENT);
        }
    }

    /**
     * Neither clears currentTipType nor removes the overlay itself; it calls contentView.dismiss,
     * while the removal and clearing happen in onContentClosed.
     */
    @Override
    public boolean dismissContent(boolean manual) {
        if (contentView == null || !tipShowing) {
            return false;
        }

        if (!tryShowAd(manual, TipType.CONTENT)) {
            tipShowing = false;
            TipTracker.track("DesktopTips_Content");
            contentView.dismiss(manual);
            AppPrefs.getInstance(AppContext.context).putLong("desktop_tips_last_show_time", System.currentTimeMillis());
        }

        return true;
    }

    /**
     * Removes the overlay and clears the decision. On a manual close it shows an ad labelled with
     * the tip type name, or with an empty name if no decision was pending.
     */
    @Override
    public void onContentClosed(boolean manual) {
        if (contentView == null) {
            return;
        }

        launcher.removeOverlay(contentView);
        contentView = null;
        String showName = "";
        if (currentTipType != null) {
            showName = currentTipType.name();
            currentTipType = null;
        }

        if (manual && showAdForSource(showName)) {
            Analytics.logEvent("DesktopTips_ContentAd_Show", "Type", contentType.name());
        }
    }

    /**
     * Each call passes manual false, so no ad is tried, and each does nothing when its tip is
     * absent. The first three calls clear currentTipType, so a pending decision is always dropped.
     */
    public void dismissAll() {
        dismissGreeting(false);
        dismissPhoneMaster(false);
        dismissSmartAssistant(false);
        dismissContent(false);
    }

    /**
     * Both pause and resume act only while a content view exists and a tip is marked showing.
     */
    public void pauseContent() {
        if (contentView != null && tipShowing) {
            contentView.pause();
        }
    }

    public void resumeContent() {
        if (contentView != null && tipShowing) {
            contentView.resume();
        }
    }

    /**
     * True only when the dismissal is manual, the tracker flag allows an ad, and showAd started
     * one; the caller then keeps its tip on screen. && stops early, so non-manual calls never
     * reach showAd.
     */
    private boolean tryShowAd(boolean manual, TipType tipType) {
        return manual && AdEventTracker.isDisappearAfterAd() && showAd(tipType, true);
    }

    @Override
    public boolean showAd(TipType tipType, boolean showFail) {
        return showAdOrPause(tipType, showFail, false);
    }

    @Override
    public boolean showAdOrPause(TipType tipType, boolean showFail, boolean contentPause) {
        if (AdConfig.getInstance().getInt("GreetingTips") > 0) {
            GreetingInterstitialAdTransformerActivity.start(launcher, tipType.name(), showFail, contentPause);
            return true;
        }

        if (contentPause) {
            pauseContent();
        }

        return false;
    }

    @Override
    public boolean showAdForSource(String source) {
        return loadAd(source, null);
    }

    @Override
    public boolean loadAd(String source, Runnable onDone) {
        // Kept in a field so the listener and release can destroy it.
        interstitialAd = ResultPageAds.getFirstAd("GreetingTips");
        if (interstitialAd != null) {
            LoadTimeBucket loadTime = new LoadTimeBucket();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdShown() {
                    super.onAdShown();
                    AdRecord.record("GreetingTips", true);
                    Analytics.logEvent("DesktopTips_Ad_Show_AdInitiative", true);
                    if (!TextUtils.isEmpty(source)) {
                        Analytics.logEvent("DesktopTips_Analysis", "AdShowFrom", source);
                        AnalysisTracker.logEvent("Launcher_AdShow_Analysis", "DesktopTips", source);
                    }
                    // When a content view is up and has a game type, a game-specific show event is
                    // logged as well.
                    if (contentView != null) {
                        GameType gameType = contentView.getGameType();
                        if (gameType != null) {
                            String eventName = null;
                            switch (gameType) {
                                case CHALLENGE:
                                    eventName = "DesktopTips_ContentAd_10s_Show";
                                    break;
                                case COLOR:
                                    eventName = "DesktopTips_ContentAd_Color_Show";
                                    break;
                                case ARITHMETIC:
                                    eventName = "DesktopTips_ContentAd_Simplicity_Show";
                                    break;
                            }
                            Analytics.logEvent(eventName);
                        }
                    }
                    AdEventTracker.logDttAdShow();
                    loadTime.durationMs = System.currentTimeMillis();
                }

                @Override
                public void onAdClick(long duration) {
                    AdEventTracker.logDttAdClick(duration / 1000);
                }

                // Destroys the ad, then runs onDone. The dismiss time is stored in elapsed
                // realtime, a different clock from the wall-clock desktop_tips_last_show_time.
                @Override
                public void onAdClosed(boolean click, long duration) {
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    if (onDone != null) {
                        onDone.run();
                    }

                    AppPrefs.getInstance(AppContext.context).putLong("interstitial_ad_dismiss_time", SystemClock.elapsedRealtime());

                    // Integer division drops the remainder, so a duration of 4500 is logged as 4.
                    if (!click) {
                        AdEventTracker.logDttAdClose(duration / 1000);
                    }

                    if (AdEventTracker.isNewVersion()) {
                        Analytics.logEvent("Desktoptips_Ad_Show_To_Click_Before", "ad_disappear", click ? "click" : "close", click ? "click" : "close", LoadTimeBucket.getDurationBucket(duration));
                    }
                }

                // onDone also runs on error, so callers get their callback whether the ad closes
                // or fails.
                @Override
                public void onAdError(AdError adError) {
                    AdRecord.record("GreetingTips", false);
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    if (onDone != null) {
                        onDone.run();
                    }
                }
            });

            AdManager.preloadAds();

            interstitialAd.show(launcher, null);
            return true;
        } else {
            if (onDone != null) {
                onDone.run();
            }
            AdRecord.record("GreetingTips", false);
            return false;
        }
    }

    /**
     * Common bookkeeping after any show: marks the tip showing, restarts the 2000 ms back-key
     * guard, and preloads an interstitial. It then logs events typed ScreenGreeting for
     * time-of-day and weather greetings and OtherContent for everything else.
     */
    private void logTipShown(TipType type) {
        tipShowing = true;
        lastActionTime = SystemClock.elapsedRealtime();

        AdPreloadUtils.preloadInterstitialAd("GreetingTips");

        String newType = "";
        String allType = "";
        switch (type) {
            case SCREEN_GREETING:
                if (greetingType == GreetingType.MORNING || greetingType == GreetingType.AFTERNOON || greetingType == GreetingType.EVENING || greetingType == GreetingType.NIGHT
                        || greetingType == GreetingType.FORECAST_WEATHER || greetingType == GreetingType.TODAY_WEATHER) {
                    newType = allType = "ScreenGreeting";
                } else {
                    newType = allType = "OtherContent";
                }
                break;
            case PHONE_MASTER:
                // phoneMasterType is non-null here because showPhoneMaster returns before calling
                // this when it is null.
                Analytics.logEvent("PhoneMaster_Show", "Type", phoneMasterType.name());
                newType = allType = "OtherContent";
                break;
            case SMART_ASSISTANT:
                Analytics.logEvent("SmartAssistant_Show");
                newType = allType = "OtherContent";
                break;
            case CONTENT:
                Analytics.logEvent("Content_Show", "Type", contentType.name());
                newType = allType = "OtherContent";
                break;
        }

        Analytics.logEvent("DesktopTips_Show_AdInitiative", true, "NewType", newType);
        Analytics.logEvent("DesktopTips_AllShow", "Type", allType);
        Analytics.logEvent("DesktopTips_NoAd_TrulyAction");
        // The tracker callback logs a conflict event naming the dialog about to show and the list
        // of those already showing.
        TipTracker.track("DesktopTips_" + newType, (dialogName, list) -> Analytics.logEvent("Launcher_PopUp_Conflict", true, "DialogWillShow", dialogName, "DialogsShowing", list.toString()));
    }

    /**
     * Returns false within 2000 ms of the last show so the key is left to others. Afterwards it
     * tries each dismissal in order with manual true and stops at the first that handles a tip,
     * which may start an ad instead of closing it.
     */
    public boolean onBackPressed() {
        if (SystemClock.elapsedRealtime() - lastActionTime < 2000) {
            Logger.w(TAG, "Back key ignored by desktop tip");
            return false;
        }

        return dismissGreeting(true) || dismissPhoneMaster(true) || dismissSmartAssistant(true) || dismissContent(true);
    }

    /**
     * Frees the greeting view's resources, destroys any held ad and unregisters contentState;
     * overlays and the showing flag are left untouched.
     */
    public void release() {
        if (greetingView != null) {
            greetingView.onRelease();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        contentState.unregister();
    }

    /**
     * Kinds of tip the controller can show, each with a fixed integer code returned by getCode.
     */
    public enum TipType {
        SCREEN_GREETING(0),
        PHONE_MASTER(1),
        SMART_ASSISTANT(2),
        CONTENT(3);

        private int code;

        TipType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
