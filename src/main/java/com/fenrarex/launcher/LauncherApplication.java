/*
 * Starts the application in each process it runs in. onCreate compares the current process name
 * with the package name. The main process builds an ordered list of named startup tasks and hands
 * it to TaskRunner. Any other process runs the base onCreate, then the shared setup in
 * initAllProcesses, then a branch chosen by its name suffix. The same object also receives session
 * and config events from EventBus, serves as the default uncaught exception handler, and forwards
 * page start and end callbacks to TimeLengthTracker; analytics and SDK startup follow the stored
 * user consent.
 */
package com.fenrarex.launcher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.acb.gamecenter.Game;
import com.android.messaging.receiver.SmsReceiver;
import com.android.messaging.ui.SetAsDefaultGuideActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.home.screen.live.HD.wallpaper.AcbServiceInitializer;
import com.home.screen.live.HD.wallpaper.ActivityLauncher;
import com.home.screen.live.HD.wallpaper.AdActivityHolder;
import com.home.screen.live.HD.wallpaper.AdEventTracker;
import com.home.screen.live.HD.wallpaper.AdInitializer;
import com.home.screen.live.HD.wallpaper.AdManager;
import com.home.screen.live.HD.wallpaper.AdPlacementKeys;
import com.home.screen.live.HD.wallpaper.AdRecord;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.AnalyticsInit;
import com.home.screen.live.HD.wallpaper.AnalyticsInitializer;
import com.home.screen.live.HD.wallpaper.AppComponent;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.home.screen.live.HD.wallpaper.AppInitializer;
import com.home.screen.live.HD.wallpaper.AppLockManager;
import com.home.screen.live.HD.wallpaper.AppMonitor;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.AttributionProvider;
import com.home.screen.live.HD.wallpaper.AutopilotConfig;
import com.home.screen.live.HD.wallpaper.BackgroundTask;
import com.home.screen.live.HD.wallpaper.BatteryCleanCallback;
import com.home.screen.live.HD.wallpaper.BatteryCleanManager;
import com.home.screen.live.HD.wallpaper.BoostTipHelper;
import com.home.screen.live.HD.wallpaper.CallAssistantChecker;
import com.home.screen.live.HD.wallpaper.CallFlashListener;
import com.home.screen.live.HD.wallpaper.CallFlashManager;
import com.home.screen.live.HD.wallpaper.ChargingImproverHelper;
import com.home.screen.live.HD.wallpaper.ChargingManager;
import com.home.screen.live.HD.wallpaper.ChargingReportAction;
import com.home.screen.live.HD.wallpaper.ChargingReportCallback;
import com.home.screen.live.HD.wallpaper.ChargingReportConfig;
import com.home.screen.live.HD.wallpaper.ChargingReportManager;
import com.home.screen.live.HD.wallpaper.ChargingScreenChecker;
import com.home.screen.live.HD.wallpaper.ChargingShowTracker;
import com.home.screen.live.HD.wallpaper.CloseDialogReceiver;
import com.home.screen.live.HD.wallpaper.ColorPhoneCleanup;
import com.home.screen.live.HD.wallpaper.ColorPhoneInit;
import com.home.screen.live.HD.wallpaper.ColorPhoneLauncher;
import com.home.screen.live.HD.wallpaper.ColorPhoneManager;
import com.home.screen.live.HD.wallpaper.ColorPhoneRegistry;
import com.home.screen.live.HD.wallpaper.ColorPhoneSetup;
import com.home.screen.live.HD.wallpaper.ColorPhoneStore;
import com.home.screen.live.HD.wallpaper.ColorPhoneUtils;
import com.home.screen.live.HD.wallpaper.ComponentInitializer;
import com.home.screen.live.HD.wallpaper.ConfigChangeActions;
import com.home.screen.live.HD.wallpaper.ConfigChangeHandler;
import com.home.screen.live.HD.wallpaper.ConfigRefresher;
import com.home.screen.live.HD.wallpaper.ConfigStore;
import com.home.screen.live.HD.wallpaper.ConsentManager;
import com.home.screen.live.HD.wallpaper.ContextBootstrap;
import com.home.screen.live.HD.wallpaper.DateUtil;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.DefaultHomeChecker;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DeviceChecks;
import com.home.screen.live.HD.wallpaper.DeviceFlavor;
import com.home.screen.live.HD.wallpaper.DurationBucket;
import com.home.screen.live.HD.wallpaper.EmojiConfigLoader;
import com.home.screen.live.HD.wallpaper.EmojiConfigManager;
import com.home.screen.live.HD.wallpaper.Event;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.EventObserver;
import com.home.screen.live.HD.wallpaper.EventTracker;
import com.home.screen.live.HD.wallpaper.ExecutorProvider;
import com.home.screen.live.HD.wallpaper.ExitAdsManager;
import com.home.screen.live.HD.wallpaper.Factory;
import com.home.screen.live.HD.wallpaper.FactoryInitializer;
import com.home.screen.live.HD.wallpaper.FeedbackSender;
import com.home.screen.live.HD.wallpaper.FileDownloaderSetup;
import com.home.screen.live.HD.wallpaper.FlavorCallback;
import com.home.screen.live.HD.wallpaper.GameCenterAuth;
import com.home.screen.live.HD.wallpaper.GameCenterCallback;
import com.home.screen.live.HD.wallpaper.GameCenterListener;
import com.home.screen.live.HD.wallpaper.GameCenterManager;
import com.home.screen.live.HD.wallpaper.GameShortcutHelper;
import com.home.screen.live.HD.wallpaper.GameShortcutItem;
import com.home.screen.live.HD.wallpaper.InitConfig;
import com.home.screen.live.HD.wallpaper.InitTask;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.LauncherAppState;
import com.home.screen.live.HD.wallpaper.LauncherDefaults;
import com.home.screen.live.HD.wallpaper.LauncherExtensionHelper;
import com.home.screen.live.HD.wallpaper.LauncherIntents;
import com.home.screen.live.HD.wallpaper.LauncherRefresh;
import com.home.screen.live.HD.wallpaper.LauncherSettings;
import com.home.screen.live.HD.wallpaper.LazyTask;
import com.home.screen.live.HD.wallpaper.LiveWallpaperInitializer;
import com.home.screen.live.HD.wallpaper.LocalConfig;
import com.home.screen.live.HD.wallpaper.LocalConfigLoader;
import com.home.screen.live.HD.wallpaper.LocalPushConfig;
import com.home.screen.live.HD.wallpaper.LockStateChecker;
import com.home.screen.live.HD.wallpaper.LockerFlags;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.MagicFingerStore;
import com.home.screen.live.HD.wallpaper.MinusOneEnabler;
import com.home.screen.live.HD.wallpaper.MinusOneLauncher;
import com.home.screen.live.HD.wallpaper.MmsClientAdapter;
import com.home.screen.live.HD.wallpaper.MmsConfigSource;
import com.home.screen.live.HD.wallpaper.MmsConfigUpdater;
import com.home.screen.live.HD.wallpaper.MmsHttpProvider;
import com.home.screen.live.HD.wallpaper.MmsInitializer;
import com.home.screen.live.HD.wallpaper.MmsManager;
import com.home.screen.live.HD.wallpaper.MobileDataReceiver;
import com.home.screen.live.HD.wallpaper.NetworkReceiver;
import com.home.screen.live.HD.wallpaper.NotificationAccessChecker;
import com.home.screen.live.HD.wallpaper.PermanentServiceStarter;
import com.home.screen.live.HD.wallpaper.PermissionUtils;
import com.home.screen.live.HD.wallpaper.PhotoViewAnalytics;
import com.home.screen.live.HD.wallpaper.PushConfig;
import com.home.screen.live.HD.wallpaper.ReceiverCallback;
import com.home.screen.live.HD.wallpaper.ReceiverRegistrar;
import com.home.screen.live.HD.wallpaper.ReceiverRegistry;
import com.home.screen.live.HD.wallpaper.ReceiverTask;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.ScreenSize;
import com.home.screen.live.HD.wallpaper.ScreenSwitchStats;
import com.home.screen.live.HD.wallpaper.SessionResetHelper;
import com.home.screen.live.HD.wallpaper.SetAsHomeStats;
import com.home.screen.live.HD.wallpaper.ShortcutHelper;
import com.home.screen.live.HD.wallpaper.SixInOneManager;
import com.home.screen.live.HD.wallpaper.SmsAppState;
import com.home.screen.live.HD.wallpaper.SmsAssistantChecker;
import com.home.screen.live.HD.wallpaper.SmsDefaultObserver;
import com.home.screen.live.HD.wallpaper.StartupFlags;
import com.home.screen.live.HD.wallpaper.TaskRunner;
import com.home.screen.live.HD.wallpaper.TestUserChecker;
import com.home.screen.live.HD.wallpaper.ThemeInfo;
import com.home.screen.live.HD.wallpaper.ThemeKeys;
import com.home.screen.live.HD.wallpaper.ThemeNotifier;
import com.home.screen.live.HD.wallpaper.TimeLengthTracker;
import com.home.screen.live.HD.wallpaper.TimeTickGate;
import com.home.screen.live.HD.wallpaper.TimeTickReceiver;
import com.home.screen.live.HD.wallpaper.TimeTickerHelper;
import com.home.screen.live.HD.wallpaper.TimeTickerTask;
import com.home.screen.live.HD.wallpaper.TraceLog;
import com.home.screen.live.HD.wallpaper.TransitionOptions;
import com.home.screen.live.HD.wallpaper.UiDispatcher;
import com.home.screen.live.HD.wallpaper.UnreadMessageChecker;
import com.home.screen.live.HD.wallpaper.UsageAccessChecker;
import com.home.screen.live.HD.wallpaper.UserConsent;
import com.home.screen.live.HD.wallpaper.ViewPlacementManager;
import com.home.screen.live.HD.wallpaper.ViewShowTracker;
import com.home.screen.live.HD.wallpaper.WallpaperChangeReceiver;
import com.home.screen.live.HD.wallpaper.WorkScheduler;
import com.home.screen.live.HD.wallpaper.WorkerInit;
import com.home.screen.live.HD.wallpaper.ZmojiGuideReceiver;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.ad.InterstitialGiftBroadcastReceiver;
import com.fenrarex.launcher.applock.AppLockProvider;
import com.fenrarex.launcher.badge.NotificationServiceV18;
import com.fenrarex.launcher.battery.BatteryCleanActivity;
import com.fenrarex.launcher.desktop.LauncherExtension;
import com.fenrarex.launcher.notificationcleaner.data.NotificationCleanerProvider;
import com.fenrarex.launcher.permission.FloatWindowPermissionGuide;
import com.tormerio.device.clean.memory.HSAppMemory;
import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.permanent.PermanentService;
import com.vertical.color.phone.activity.ColorPhoneActivity;
import com.vertical.color.phone.activity.ContactsEditActivity;
import com.vertical.color.phone.activity.ContactsSelectActivity;
import com.vertical.color.phone.activity.ThemePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("checkstyle:overloadmethodsdeclarationorder")
public class LauncherApplication extends AppContextHolder implements AdActivityHolder.PageListener, EventObserver, Thread.UncaughtExceptionHandler {

    private static final String TAG = LauncherApplication.class.getSimpleName();

    /**
     * Elapsed-realtime timestamp written only by initMainProcess, so it stays 0 in every other
     * process.
     */
    public static long mainProcessStartTime;
    /**
     * Becomes true only inside the block that initSdk posts through UiDispatcher; volatile so that
     * write is visible to readers on other threads, such as the game-center isSdkReady callback.
     */
    private static volatile boolean sdkInitialized;

    /**
     * Each flavor check compares two string literals, so its result is fixed for the build; the
     * literal "launcherCheese" equals none of the names compared against, including every combined
     * check built from them.
     */
    public static boolean isLauncher() {
        return "launcherCheese".equals("launcher");
    }

    public static boolean isSpLauncher() {
        return "launcherCheese".equals("launcherSP");
    }

    public static boolean isChocolate() {
        return "launcherCheese".equals("launcherChocolate");
    }

    public static boolean isEmoji() {
        return "launcherCheese".equals("launcherEmoji");
    }

    public static boolean isLive() {
        return "launcherCheese".equals("launcherLive");
    }

    public static boolean isFlash() {
        return "launcherCheese".equals("launcherFlash");
    }

    public static boolean isZmoji() {
        return "launcherCheese".equals("launcherZmoji");
    }

    public static boolean isWallpaperOrNut() {
        return isWallpaper() || isNut();
    }

    public static boolean isWallpaper() {
        return "launcherCheese".equals("launcherWallpaper");
    }

    public static boolean isNut() {
        return "launcherCheese".equals("launcherNut");
    }

    public static boolean isHoroscopeOrJelly() {
        return isHoroscope() || isJelly();
    }

    public static boolean isHoroscope() {
        return "launcherCheese".equals("launcherHoroscope");
    }

    public static boolean isJelly() {
        return "launcherCheese".equals("launcherJelly");
    }

    public static boolean isLollipop() {
        return "launcherCheese".equals("launcherLollipop");
    }

    public static boolean isCookie() {
        return "launcherCheese".equals("launcherCookie");
    }

    public static boolean isSecurityOrPowerful() {
        return isSecurity() || isPowerful();
    }

    /** Welcome button styles and image assets by flavor; all false in this flavor, like the checks above. */
    public static boolean isWhiteButtonStyle() {
        return isEmoji();
    }

    public static boolean isDarkButtonStyle() {
        return isSpLauncher();
    }

    public static boolean isRedButtonStyle() {
        return isLollipop();
    }

    public static boolean usesWelcomeImageAssets() {
        return isLive();
    }

    public static boolean usesAltWelcomeImageAssets() {
        return isZmoji();
    }

    private static boolean isSecurity() {
        return "launcherCheese".equals("launcherSecurity");
    }

    private static boolean isPowerful() {
        return "launcherCheese".equals("launcherPowerful");
    }

    /**
     * Reports false until the posted init block has actually run, even when initSdk has already
     * been called.
     */
    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * Guards the single CONFIG_CHANGED post inside the delayed attribution runnables of
     * logInstallType; it lives on this instance, so each new process starts with it false.
     */
    private boolean userPropertiesLogged;
    /**
     * Set at the very start of onCreate in every process; elapsedSinceStart and the autopilot
     * broadcast receiver measure durations from it.
     */
    private long appStartTime;
    /**
     * Both receivers are kept so onTerminate can unregister them; each stays null if the task or
     * method that registers it never ran, and onTerminate checks for that.
     */
    private WallpaperChangeReceiver wallpaperReceiver;
    private CloseDialogReceiver closeDialogReceiver;

    /**
     * Created in initActivityCallbacks, which runs only through initProcessComponents: in the main
     * process and in the three processes shouldInitProcess accepts. Elsewhere it stays null.
     */
    private AdActivityHolder lifecycleCallbacks;
    /**
     * The handler that was the default before this object replaced it; uncaughtException hands
     * crashes that come within a minute of each other to it.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Created with the object, so it exists in every process; the main process calls
     * onApplicationCreate on it and the other processes call onRemoteProcessCreate.
     */
    private FlavorCallback flavorCallback = new FlavorCallback();

    @Override
    public String getConfigFileName() {
        return "config-r.ya";
    }

    @Override
    public void onCreate() {
        TraceLog.beginSection("Application#onCreate");
        // Taken before the process branch, so main and remote processes measure startup from the
        // same point.
        appStartTime = SystemClock.elapsedRealtime();

        try {
            String packageName = getPackageName();
            String currentProcessName = getCurrentProcessName();
            // The main process carries exactly the package name; any other process is named
            // package, colon, suffix.
            if (TextUtils.equals(currentProcessName, packageName)) {
                // The main process does not call super.onCreate here; it runs as the first task in
                // the startup list instead.
                initMainProcess();
            } else {
                // Other processes run the base onCreate directly, then the shared setup, then the
                // per-process branch.
                super.onCreate();
                initAllProcesses();
                // Removes the package prefix and its colon, e.g. "pkg:emoji" becomes "emoji"; that
                // suffix selects the case in initRemoteProcess.
                String processTag = currentProcessName.replace(packageName + ":", "");
                initRemoteProcess(processTag);
            }
        } finally {
            TraceLog.endSection();
        }
    }

    /**
     * Setup shared by all processes. The main process reaches it through the
     * OnAllProcessesApplicationCreate task; other processes call it straight from onCreate.
     */
    private void initAllProcesses() {
        TraceLog.beginSection("Application#onAllProcessesApplicationCreate");
        try {
            AdPlacementKeys.init();
            // The crash handler goes in before consent handling and the rest of this setup, so
            // exceptions thrown by those later steps already reach uncaughtException.
            installUncaughtHandler();
            initAnalyticsConsent();

            StartupFlags.setEnabled(true);

            AppInitializer.init();

            UiDispatcher.post(() -> {
                initLiveWallpaper();
            });

            PermanentServiceStarter.init(true, true, true, true, true, false, false, false, null, new PermanentService.aux() {
                @Override
                public Notification S() {
                    return null;
                }

                @Override
                public int Y() {
                    return 10011;
                }

                @Override
                public void yU() {
                }
            });

            // Start the permanent service one minute later
            UiDispatcher.postDelayed(PermanentServiceStarter::start, 60000);
        } finally {
            TraceLog.endSection();
        }
    }

    private void installUncaughtHandler() {
        // Setup handler for uncaught exceptions.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The old default is saved before the replacement so uncaughtException can still delegate
        // to it; as the default handler this object gets uncaught exceptions from any thread
        // without its own handler.
        Thread.setDefaultUncaughtExceptionHandler(this);
        AnalyticsInit.init();
    }

    /**
     * Applies the stored consent now. When granted it starts the SDK and enables collection, and
     * in the main process also game-center data collection. When not granted it disables
     * collection and, in the main process only, stores ad_caffe_enable as false.
     */
    private void initAnalyticsConsent() {
        if (UserConsent.isGranted()) {
            initSdk();
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

            if (LauncherIntents.isMainProcess(this)) {
                GameCenterAuth.getInstance().setDataCollectionEnabled(true);
            }
        } else {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
            if (LauncherIntents.isMainProcess(this)) {
                AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putBoolean("ad_caffe_enable", false);
            }
        }
        // The listener repeats the enabling path when the state becomes ACCEPTED and consent is
        // granted; initSdk skips posting once the flag is true.
        ConsentManager.addListener((preValue, curValue) -> {
            if (curValue == ConsentManager.ConsentState.ACCEPTED && UserConsent.isGranted()) {
                initSdk();
                FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

                if (LauncherIntents.isMainProcess(this)) {
                    GameCenterAuth.getInstance().setDataCollectionEnabled(true);
                }
            }
            // A non-main process ends itself when consent moves away from ACCEPTED, e.g. ACCEPTED
            // to TO_BE_CONFIRMED calls System.exit(0); the main process never exits here.
            if (!LauncherIntents.isMainProcess(this) && preValue == ConsentManager.ConsentState.ACCEPTED && curValue != preValue) {
                System.exit(0);
            }
        });
    }

    private void initLiveWallpaper() {
        LiveWallpaperInitializer.init(this);
    }

    @SuppressLint("NewApi")
    private void initMainProcess() {
        Log.i(TAG, "Application created on main process");
        TraceLog.beginSection("Application#onMainProcessApplicationCreate");

        mainProcessStartTime = SystemClock.elapsedRealtime();

        try {
            // Tasks are only collected here and run together by TaskRunner at the end; their class
            // (InitTask, LazyTask, BackgroundTask, ReceiverTask) and order are all that TaskRunner
            // is given, and each task also carries a name string.
            List initTasks = new ArrayList<>();

            // First task in the list, so in the main process the base class setup comes before
            // every other task handed to TaskRunner.
            initTasks.add(new InitTask("HSApplication#onCreate", () -> LauncherApplication.super.onCreate()));
            initTasks.add(new InitTask("InitAutoPilot", () -> initAutopilot(LauncherApplication.this)));
            initTasks.add(new InitTask("InitFactoryImpl", () -> initFactory()));
            initTasks.add(new InitTask("InitPhotoViewAnalytics", () -> initPhotoViewAnalytics()));
            initTasks.add(new InitTask("InitEmojiConfig", () -> EmojiConfigManager.getInstance().init()));
            // The finger chosen before the restart plays on desktop touches again.
            initTasks.add(new InitTask("ApplyMagicFinger", () -> MagicFingerStore.apply(MagicFingerStore.getSelected())));

            initTasks.add(new InitTask("InitTimeTicker", () -> new TimeTickerHelper().start()));
            initTasks.add(new InitTask("InitObserverDefaultSmsChanged", () -> observeDefaultSms()));
            initTasks.add(new InitTask("InitObserveScreenStatusChanged", () -> observeScreenStatus()));

            // doOnce under the key read_new_welcome_config stores the remote AllowNewWelcome value
            // (default false) on the first start only; later config changes do not rewrite
            // use_new_welcome through this task.
            initTasks.add(new InitTask("ReadAllowNewWelcomeSync", () -> AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).doOnce(() -> {
                boolean newWelcome = RemoteConfig.getBoolean(false, "Application", "AllowNewWelcome");
                AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putBoolean("use_new_welcome", newWelcome);
            }, "read_new_welcome_config")));

            initTasks.add(new LazyTask("InitLeakCanaryIfNeed", () -> {
            }));
            // In the main process the shared setup comes after autopilot, factory, emoji config
            // and the observers, unlike other processes, where it runs right after the base
            // onCreate.
            initTasks.add(new InitTask("OnAllProcessesApplicationCreate", () -> initAllProcesses()));
            // Logs the usage-day bucket from getUsageDaysLabel, e.g. "leq 5 days" four days after
            // first launch.
            initTasks.add(new InitTask("Event_Launcher_Main_Process_On_Create", () -> Analytics.logEvent("Launcher_Main_Process_On_Create", "Use_Days", getUsageDaysLabel())));

            // Users whose consent state is still TO_BE_CONFIRMED and who have no recorded consent
            // are marked granted; a recorded choice is never overwritten here.
            initTasks.add(new InitTask("SetDataUsageGrantedForOldUser", () -> {
                ConsentManager.ConsentState consentState = ConsentManager.getConsentState();
                if (consentState == ConsentManager.ConsentState.TO_BE_CONFIRMED && !UserConsent.isRecorded()) {
                    UserConsent.setGranted(true);
                }
            }));

            // The same UI component setup that the customize, emoji and zmojilibrary processes get
            // in initRemoteProcess.
            initTasks.add(new InitTask("UiContainingProcessInit", () -> initProcessComponents()));

            initTasks.add(new BackgroundTask("InitAds", () -> AdInitializer.init(LauncherApplication.this), true));

            initTasks.add(new LazyTask("StartAppMonitor", () -> AppMonitor.getInstance().start()));
            initTasks.add(new BackgroundTask("StartChargingManager", () -> ChargingManager.getInstance().start()));

            initTasks.add(new BackgroundTask("InitAppLock", () -> initAppLock()));

            initTasks.add(new InitTask("SetupFileDownloader", () -> FileDownloaderSetup.setup(LauncherApplication.this)));
            initTasks.add(new InitTask("InitAcbService", () -> AcbServiceInitializer.init(LauncherApplication.this)));
            initTasks.add(new InitTask("InitColorPhone", () -> {
                ColorPhoneManager.init(new ColorPhoneInit());
                ColorPhoneUtils.init(new ColorPhoneStore());
                ColorPhoneRegistry.init(new ColorPhoneSetup());

                // Cleanup init is skipped only when both hold: the device is restricted and the
                // SDK level is exactly M (API 23). Every other combination runs it.
                if (!DeviceFlavor.isRestricted()
                        || Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                    ColorPhoneCleanup.init();
                }

                ColorPhoneManager.getInstance().setConfigListener(new ColorPhoneManager.ConfigListener() {
                    @Override
                    public PushConfig createConfig(Map<String, ?> configData) {
                        LocalPushConfig localPushConfig = new LocalPushConfig();
                        PushConfig.parse(localPushConfig, configData);
                        localPushConfig.setLocalPushIcon(RemoteConfig.getString(configData, "", "LocalPush", "LocalPushIcon"));
                        localPushConfig.setLocalPushPreviewImage(RemoteConfig.getString(configData, "", "LocalPush", "LocalPushPreviewImage"));
                        localPushConfig.setLocalPushEnabled(RemoteConfig.getBoolean(configData, false, "LocalPush", "Enable"));
                        localPushConfig.setDownloadNum(RemoteConfig.getInt(configData, 0, "DownloadNum"));
                        return localPushConfig;
                    }
                });

                // Each callback only forwards to analytics; thumbnail clicks, slides, contact-set
                // clicks and set success also log a CallFlash_Analysis entry.
                ColorPhoneManager.getInstance().setScreenFlashListener(new ColorPhoneManager.ScreenFlashListener() {
                    @Override
                    public void onListThumbnailClicked() {
                        Analytics.logEvent("ScreenFlash_List_Thumbnail_Clicked", true);
                        AnalysisTracker.logEvent("CallFlash_Analysis", "Homepage_Behavior", "ScreenFlash_List_Thumbnail_Clicked");
                    }

                    @Override
                    public void onListSlide() {
                        Analytics.logEvent("ScreenFlash_List_Slide", true);
                        AnalysisTracker.logEvent("CallFlash_Analysis", "Homepage_Behavior", "ScreenFlash_List_Slide");
                    }

                    @Override
                    public void onListDownloadIconClicked() {
                        Analytics.logEvent("ScreenFlash_List_Download_Icon_Clicked", true);
                    }

                    @Override
                    public void onDetailContactIconClicked() {
                        Analytics.logEvent("ScreenFlash_Detail_Contact_Icon_Clicked", true);
                    }

                    @Override
                    public void onContactSetIconClicked() {
                        Analytics.logEvent("ScreenFlash_Contact_ Set_Icon_Clicked", true);
                        AnalysisTracker.logEvent("CallFlash_Analysis", "Homepage_Behavior", "ScreenFlash_Contact_Set_Icon_Clicked");
                    }

                    @Override
                    public void onUsedFromList() {
                        Analytics.logEvent("ScreenFlash_Used_FromList", true);
                    }

                    @Override
                    public void onUsedFromDetail() {
                        Analytics.logEvent("ScreenFlash_Used_FromDetail", true);
                    }

                    @Override
                    public void onViewShown(String s) {
                        Analytics.logEvent("ScreenFlash_View_Shown", true, new String[]{"Type", s});
                    }

                    @Override
                    public void onSetSuccess(String s) {
                        Analytics.logEvent("ScreenFlash_Set_Success", true, new String[]{"type", s});
                        AnalysisTracker.logEvent("CallFlash_Analysis", "ScreenFlash_Set_SuccessType", s);
                    }
                });

                ColorPhoneManager.getInstance().setLauncher(new ColorPhoneLauncher());
            }));

            initTasks.add(new InitTask("InitLocalConfig", () -> LocalConfig.init()));

            initTasks.add(new InitTask("CustomizeConfig", () -> LocalConfigLoader.load()));
            initTasks.add(new InitTask("InitGameCenter", () -> {
                // Both result callbacks are empty, so the outcome of game-center auth init is not
                // acted on here.
                GameCenterAuth.getInstance().init(getContext(), new GameCenterCallback() {
                    @Override
                    public void onFailure(int fireBaseErrorCode, String fireBaseErrorMessage) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                GameCenterManager.getInstance().setListener(new GameCenterListener() {
                    @Override
                    public void addGameShortcut(Game game) {
                        // A shortcut is added only while the holder has a launcher activity; with
                        // none, the request is dropped without logging.
                        Launcher launcher = AdActivityHolder.getInstance().getLauncher();
                        if (launcher != null) {
                            launcher.getShortcutInstaller().addShortcut(launcher, new GameShortcutItem(game), 1, new LauncherSettings.Listener() {
                                @Override
                                public void onItemBindComplete(View view) {
                                    Logger.log("add shortcut complete");
                                }
                            });
                        }
                    }

                    @Override
                    public boolean isSdkReady() {
                        // Mirrors the static sdkInitialized flag, so it stays false until the SDK
                        // init block has run.
                        return sdkInitialized;
                    }

                    @Override
                    public void onGamePlayed(Game game) {
                        GameShortcutHelper.onGamePlayed(game.l());
                    }

                    @Override
                    public void logAnalysis(String s, String... params) {
                        AnalysisTracker.logEvent(s, params);
                    }

                    @Override
                    public void attachAd(ViewGroup container) {
                        ViewPlacementManager.getInstance().attachAd(container, 5);
                    }

                    @Override
                    public void detachAd() {
                        ViewPlacementManager.getInstance().detachAd();
                    }

                    @Override
                    public void onGameListShown() {
                        ViewShowTracker.onShow("gameList");
                    }
                });
            }));

            // Calling getInstance only creates the scheduler; scheduling work happens in the
            // separate InitScheduleWork LazyTask below.
            initTasks.add(new InitTask("InitWorkManager", WorkScheduler::getInstance));
            initTasks.add(new LazyTask("InitScheduleWork", () -> WorkScheduler.getInstance().scheduleWork()));
            // doOnce keyed Record_Device_Is_Tablet logs the device type a single time; the code
            // maps a true R.bool.b to Tablet and false to Phone.
            initTasks.add(new LazyTask("Record_Device_Is_Tablet", () -> AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).doOnce(() -> {
                boolean isTablet = AppContextHolder.getContext().getResources().getBoolean(R.bool.b);
                AnalysisTracker.logEvent("Desktop_Analysis", "Device_Is_Tablet", isTablet ? "Tablet" : "Phone");
            }, "Record_Device_Is_Tablet")));

            // Creates the LauncherAppState singleton early in the list; the Upgrade task and later
            // events read the same instance.
            initTasks.add(new InitTask("InstantiateLauncherAppState", LauncherAppState::getInstance));
            initTasks.add(new BackgroundTask("SendPendingFeedback", () -> FeedbackSender.sendPending()));

            initTasks.add(new InitTask("InstantiateThemeNotifier", ThemeNotifier::getInstance));
            // These four events are routed to onEvent below.
            initTasks.add(new InitTask("AddObservers", () -> {
                EventBus.addObserver("hs.app.session.SESSION_START", LauncherApplication.this);
                EventBus.addObserver("hs.app.session.SESSION_END", LauncherApplication.this);
                EventBus.addObserver("hs.commons.config.CONFIG_LOAD_FINISHED", LauncherApplication.this);
                EventBus.addObserver("hs.commons.config.CONFIG_CHANGED", LauncherApplication.this);
            }));

            // The receiver is registered only when TimeTickGate allows it, while onTerminate calls
            // TimeTickReceiver.unregister in either case.
            initTasks.add(new ReceiverTask("RegisterTimeTickReceiver", () -> {
                if (TimeTickGate.isEnabled()) {
                    TimeTickReceiver.register(LauncherApplication.this);
                }
            }, true));
            initTasks.add(new BackgroundTask("RegisterMobileDataReceiver", () -> {
                ReceiverRegistry.getInstance().register(new MobileDataReceiver());
            }));
            initTasks.add(new BackgroundTask("RegisterNetworkReceiver", () -> {
                ReceiverRegistry.getInstance().register(new NetworkReceiver());
            }));

            initTasks.add(new ReceiverTask("RegisterWallpaperReceiver", () -> {
                wallpaperReceiver = new WallpaperChangeReceiver();
                ReceiverRegistrar.register(LauncherApplication.this, wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
            }, true));

            // Workspace data is upgraded before app data, both through the instance created by
            // InstantiateLauncherAppState.
            initTasks.add(new InitTask("Upgrade", () -> {
                LauncherAppState appState = LauncherAppState.getInstance();
                appState.getWorkspaceUpgrader().upgrade();
                appState.getAppsUpgrader().upgrade();
            }));

            initTasks.add(new LazyTask("SetupBoostTip", BoostTipHelper::setup));

            // Registers the downloadReceiver field, which logs one analytics event per completed
            // download.
            initTasks.add(new ReceiverTask("RegisterDownloadReceiver", () -> {
                ReceiverRegistrar.register(LauncherApplication.this, downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }));

            initTasks.add(new ReceiverTask("RecordEarphoneState", () -> registerEarphoneReceiver()));
            initTasks.add(new ReceiverTask("RecordClipboard", () -> registerClipboardListener()));

            initTasks.add(new InitTask("CallFlavorCallback", () -> flavorCallback.onApplicationCreate(LauncherApplication.this)));
            initTasks.add(new LazyTask("InitGoogleAdId", () -> fetchGoogleAdId()));

            // Configures the charging report with this app's name, icon, description and first
            // launch time, then installs its event callback and the battery clean callback that
            // drives the charging improver.
            initTasks.add(new InitTask("InitChargingReport", () -> {
                ChargingReportConfig config = new ChargingReportConfig.Builder()
                        .setAdPlacement(AdPlacementKeys.CHARGING_REPORT_PLACEMENT)
                        .setAppName(getResources().getString(R.string.op))
                        .setAppIcon(R.mipmap.ic_launcher)
                        .setInstallTime(DefaultHomeChecker.getFirstLaunchTime())
                        .setEnabled(true)
                        .setDescription(getResources().getString(R.string.agx))
                        .build();
                ChargingReportManager.getInstance().setConfig(config);
                ChargingReportManager.getInstance().setCallback(
                        new ChargingReportCallback() {
                            @Override
                            public void logEvent(String event, boolean report, String... params) {
                                Analytics.logEvent(event, report, params);
                            }

                            @Override
                            public void recordAd(String placementName, boolean keepPreload) {
                                AdRecord.record(placementName, keepPreload);
                            }

                            @Override
                            public void preloadAd() {
                                ExitAdsManager.getInstance().preload(InterstitialGiftBroadcastReceiver.Placement.CHARGING_REPORT.getName());
                            }

                            @Override
                            public void onAction(ChargingReportAction action) {
                                // Only back and close-button actions can show the exit
                                // interstitial; the three analytics events fire only when ads are
                                // enabled and show() reports the ad was shown.
                                if (ChargingReportAction.BACK == action || ChargingReportAction.CLOSE_BTN == action) {
                                    if (AdManager.isAdEnabled() && ExitAdsManager.getInstance().show(null, InterstitialGiftBroadcastReceiver.Placement.CHARGING_REPORT.getName())) {
                                        Analytics.logEvent("Charging_Report_Interstitial_Ad_Show");
                                        Analytics.logEvent("Weel_3_Situations_Analysis", true, "ad_show_from", "ChargingReport");
                                        AnalysisTracker.logEvent("Launcher_AdShow_Analysis", "Weel", "Weel3_ChargingReport");
                                    }
                                }
                            }
                        }
                );
                //内存加速
                BatteryCleanManager.getInstance().setCallback(new BatteryCleanCallback() {
                    @Override
                    public boolean isVersionSupported() {
                        // Supported when the installed versionCode is at least the remote
                        // FirstVersionCode, which defaults to 412; e.g. 450 passes with the
                        // default and 400 does not.
                        return AppContextHolder.getPackageInfo().versionCode >= RemoteConfig.getInt(412,
                                "Application", "ChargingImprover", "FirstVersionCode");
                    }

                    @Override
                    public boolean isEnabled() {
                        // Needs both the remote Enabled flag, false by default, and the local
                        // helper's permission for another alert.
                        return RemoteConfig.getBoolean(false,
                                "Application", "ChargingImprover", "Enabled") && ChargingImproverHelper.isAlertAllowed();
                    }

                    @Override
                    public boolean isAlertEnabled() {
                        return true;
                    }

                    @Override
                    public void onCleanFinished() {
                    }

                    @Override
                    public void onAlertShown() {
                        ChargingImproverHelper.recordAlertShown();
                        ExitAdsManager.getInstance().preload(InterstitialGiftBroadcastReceiver.Placement.CHARGING_IMPROVER.getName());
                    }

                    @Override
                    public void onCleanClicked() {
                        LauncherExtensionHelper.onCleanStarted();
                        ChargingImproverHelper.recordCleanClicked();
                    }

                    @Override
                    public void onAlertClosed() {
                        ChargingImproverHelper.recordAlertClosed();
                    }

                    @Override
                    public boolean isAlertAllowBack() {
                        return RemoteConfig.getBoolean(true,
                                "Application", "ChargingImprover", "AlertAllowBack")
                                && ChargingImproverHelper.isBackAllowed();
                    }

                    @Override
                    public boolean isDebugMode() {
                        return false;
                    }

                    @Override
                    public int getIntervalTimeMinutes() {
                        // These getters read Application/ChargingImprover values with fixed
                        // fallbacks: interval 5 minutes, first alert show time 2, minimum show
                        // rate 15, and show-once-before-unplug true.
                        return RemoteConfig.getInt(5,
                                "Application", "ChargingImprover", "IntervalTimeMinutes");
                    }

                    @Override
                    public int getFirstAlertShowTime() {
                        return RemoteConfig.getInt(2,
                                "Application", "ChargingImprover", "FirstAlertShowTime");
                    }

                    @Override
                    public int getMinAlertShowRate() {
                        return RemoteConfig.getInt(15,
                                "Application", "ChargingImprover", "MinAlertShowRate");
                    }

                    @Override
                    public boolean isShowOnlyOnceBeforeUnplug() {
                        return RemoteConfig.getBoolean(true,
                                "Application", "ChargingImprover", "ShowOnlyOnceBeforeUnplug");
                    }

                    @Override
                    public void logEvent(String placementName, String... params) {
                        // Only ChargingImprover2_Alert_Show gets a leading userstatus pair
                        // (defaultuser or nondefaultuser) before the caller's params and is logged
                        // with the flag true; every other event passes through unchanged.
                        if ("ChargingImprover2_Alert_Show".equals(placementName)) {

                            List<String> paramList = new ArrayList<>();
                            paramList.add("userstatus");
                            paramList.add(DefaultHomeChecker.isDefaultHome() ? "defaultuser" : "nondefaultuser");

                            if (params != null) {
                                paramList.addAll(Arrays.asList(params));
                            }
                            Analytics.logEvent(placementName, true, paramList.toArray(params));
                        } else {
                            Analytics.logEvent(placementName, params);
                        }
                    }

                    @Override
                    public void logAnalysis(String placementName, String... params) {
                        AnalysisTracker.logEvent(placementName, params);
                    }

                    @Override
                    public boolean showInterstitialAd(Activity activity) {
                        // Analytics events fire whenever the ad is shown, but the result also
                        // requires interstitials to be enabled, so an ad shown while they are
                        // disabled still returns false.
                        boolean isShowing = ExitAdsManager.getInstance().show(activity, InterstitialGiftBroadcastReceiver.Placement.CHARGING_IMPROVER.getName());
                        if (isShowing) {
                            Analytics.logEvent("Charging_Report_Interstitial_Ad_Show");
                            Analytics.logEvent("Weel_3_Situations_Analysis", true, "ad_show_from", "ChargingReport");
                            AnalysisTracker.logEvent("Launcher_AdShow_Analysis", "Weel", "Weel3_Charging_Improver");
                        }

                        return AdEventTracker.isInterstitialEnabled() && isShowing;
                    }

                    @Override
                    public void onAlertDismissed() {
                    }


                    // Opens BatteryCleanActivity with the scanned package names; the two start
                    // methods differ only in the improver_from extra, scanning or resultalert.
                    @Override
                    public void startCleanFromScanning(List<HSAppMemory> scanResults) {
                        Intent i = new Intent(getApplicationContext(), BatteryCleanActivity.class);
                        i.putExtra("isFromNewChargingReport", true);
                        ArrayList<String> scannedList = new ArrayList<>();
                        for (HSAppMemory item : scanResults) {
                            scannedList.add(item.getPackageName());
                        }
                        i.putStringArrayListExtra("scanned_list", scannedList);
                        i.putExtra("come_from_main_page", true);
                        i.putExtra("improver_from", "scanning");
                        ActivityLauncher.launch(getApplicationContext(), i);
                    }

                    @Override
                    public void startCleanFromResultAlert(boolean isFinished, List<HSAppMemory> scanResults) {
                        Intent i = new Intent(getApplicationContext(), BatteryCleanActivity.class);
                        i.putExtra("isFromNewChargingReport", true);
                        ArrayList<String> scannedList = new ArrayList<>();
                        for (HSAppMemory item : scanResults) {
                            scannedList.add(item.getPackageName());
                        }
                        i.putStringArrayListExtra("scanned_list", scannedList);
                        i.putExtra("come_from_main_page", true);
                        i.putExtra("improver_from", "resultalert");
                        ActivityLauncher.launch(getApplicationContext(), i);

                    }
                });


            }));

            initTasks.add(new LazyTask("SetHSAppFilter", () -> {
                HSAppFilter filter = new HSAppFilter();
                filter.S();
                AppMonitor.getInstance().setAppFilter(filter);
            }));

            // Each tick of this ticker is republished on EventBus as the time_tick event.
            initTasks.add(new InitTask("InitTimeTicker", () -> {
                TimeTickerTask timeTickerTask = new TimeTickerTask() {
                    @Override
                    public void onTick() {
                        EventBus.post("time_tick");
                    }
                };
                timeTickerTask.start();
            }));

            initTasks.add(new LazyTask("AddBadgeOnOtherLauncher", () -> addBadgeIfNeeded()));

            initTasks.add(new InitTask("RecordInstallType", () -> logInstallType()));

            initTasks.add(new InitTask("Init WorkManager", WorkScheduler::getInstance));
            initTasks.add(new InitTask("Init desktop-tips-content config", () -> RemoteConfig.load()));

            initTasks.add(new InitTask("Init ChargingShow", () -> ChargingShowTracker.getInstance().setTracker(

                    new EventTracker() {

                        @Override
                        public void requestFloatWindowPermission(Context context) {
                            // The permission guide opens 800 ms later with a custom transition; a
                            // RuntimeException from startActivity is printed and otherwise
                            // ignored.
                            UiDispatcher.postDelayed(() -> {
                            Intent intent = new Intent(context, FloatWindowPermissionGuide.class);
                            intent.putExtra("intent_source", "source_charging_show");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TransitionOptions options = TransitionOptions.makeCustomAnimation(context, R.anim.a9, R.anim.t);
                            try {
                                context.startActivity(intent, options.toBundle());
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                            }, 800);
                        }

                        @Override
                        public void logEvent(String placementName) {
                            Analytics.logEvent(placementName);
                        }

                        @Override
                        public void logEvent(String placementName, boolean isCustom) {
                            Analytics.logEvent(placementName, isCustom);
                        }

                        @Override
                        public void logEvent(String placementName, String... params) {
                            Analytics.logEvent(placementName, params);
                        }

                        @Override
                        public void logEvent(String placementName, boolean isCustom, String... params) {
                            // ChargingShow_Locker_Show gains userstatus and launcherstatus pairs,
                            // launcherstatus being outsidelauncher when no launcher is held or it
                            // is paused, and is always logged with the flag true; other events
                            // keep the caller's flag.
                            if ("ChargingShow_Locker_Show".equals(placementName)) {

                                List<String> list = new ArrayList<>();
                                list.add("userstatus");
                                list.add(DefaultHomeChecker.isDefaultHome() ? "defaultuser" : "nondefaultuser");
                                list.add("launcherstatus");
                                Launcher launcher = AdActivityHolder.getInstance().getLauncher();
                                list.add((launcher == null || launcher.isPaused()) ? "outsidelauncher" : "insidelauncher");
                                if (params != null) {
                                    list.addAll(Arrays.asList(params));
                                }
                                Analytics.logEvent(placementName, true, list.toArray(params));

                            } else {
                                Analytics.logEvent(placementName, isCustom, params);
                            }
                        }

                        @Override
                        public void logAnalysis(String... params) {
                            AnalysisTracker.logEvent("ChargingShow", params);
                        }

                        @Override
                        public void onShow() {
                            ViewShowTracker.onShow("chargingshow");
                        }

                        @Override
                        public void onDismiss() {
                            ViewShowTracker.onDismiss("chargingshow");
                        }

                        @Override
                        public void attachAd(ViewGroup container) {
                            ViewPlacementManager.getInstance().attachAd(container, 3);
                        }

                        @Override
                        public void detachAd() {
                            ViewPlacementManager.getInstance().detachAd();
                        }
                    }
            )));

            initTasks.add(new InitTask("Init call flash callcack", () -> CallFlashManager.getInstance().setListener(new CallFlashListener() {
                @Override
                public void onShow(String placementName) {
                    // Shows and dismissals with the minus_one placement are not counted; every
                    // other placement is tracked as callflash.
                    if (!"minus_one".equals(placementName)) {
                        ViewShowTracker.onShow("callflash");
                    }
                }

                @Override
                public void onDismiss(String placementName) {
                    if (!"minus_one".equals(placementName)) {
                        ViewShowTracker.onDismiss("callflash");
                    }
                }
            })));

            // Runs only on API 18 or later; any Throwable from toggling the listener service is
            // swallowed so the remaining tasks still run.
            initTasks.add(new LazyTask("ToggleNotificationListenerService", () -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    try {
                        NotificationServiceV18.toggleNotificationListenerService();
                    } catch (Throwable ignored) {
                    }
                }
            }));

            // All tasks are handed over in a single call; the finally block closes the trace
            // section even if running them throws.
            TaskRunner.run(initTasks);
        } finally {
            TraceLog.endSection();
        }
    }

    private void initFactory() {
        FactoryInitializer.init(getApplicationContext(), this);
    }

    private void initPhotoViewAnalytics() {
        PhotoViewAnalytics.setListener(new PhotoViewAnalytics.Listener() {
            @Override
            public void logEvent(String eventName, boolean inAppAnalytics) {
                Analytics.logEvent(eventName, inAppAnalytics);
            }

            @Override
            public void logAnalysis(String eventName, String... params) {
                AnalysisTracker.logEvent(eventName, params);
            }
        });
    }

    private void observeDefaultSms() {
        // Watches the secure setting that names the default SMS app, with descendant URIs excluded
        // (false).
        Uri uri = Settings.Secure.getUriFor("sms_default_application");
        getApplicationContext().getContentResolver().registerContentObserver(uri, false, new SmsDefaultObserver(null));
    }

    private void observeScreenStatus() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.setPriority(1000);
        ReceiverRegistrar.register(getApplicationContext(), (ReceiverCallback) (context, intent) -> {
            // Counting runs only when the remote SetDefaultAlert flag is on, this app is not the
            // default SMS app, and it is either the default home or at least 3 days have passed
            // since first launch.
            if (RemoteConfig.getBoolean(false, "Application", "DefaultAlert", "SetDefaultAlert")
                    && !DefaultAppHelper.getInstance().isDefaultSmsApp()
                    && (DefaultHomeChecker.isDefaultHome()
                    || System.currentTimeMillis() - DefaultHomeChecker.getFirstLaunchTime() >= 3 * DateUtils.DAY_IN_MILLIS)) {
                long lastDateTime = AppPrefs.getInstance().getLong("last_user_present_time", 0L);
                long nowDateTime = System.currentTimeMillis();
                // last_user_present_time keeps the first counted unlock of a day because it is
                // written only on a day change. Example: unlocks at 9:00 and 9:05 give counts 1
                // and 2; the first unlock on the next day resets to 1.
                if (DateUtil.isSameDay(lastDateTime, nowDateTime)) {
                    AppPrefs.getInstance().incrementAndGet("today_user_present_count");
                } else {
                    AppPrefs.getInstance().putInt("today_user_present_count", 1);
                    AppPrefs.getInstance().putLong("last_user_present_time", nowDateTime);
                }
                int todayCount = AppPrefs.getInstance().getInt("today_user_present_count", 0);
                // Only exactly the tenth counted unlock of a day tries the guide; doLimitedTimes
                // gets a limit of 3 under the key show_set_as_default_dialog_when_user_present.
                if (todayCount == 10) {
                    AppPrefs.getInstance().doLimitedTimes(new Runnable() {
                        @Override
                        public void run() {
                            SetAsDefaultGuideActivity.start(getApplicationContext(), 1);
                        }
                    }, "show_set_as_default_dialog_when_user_present", 3);
                }
            }
        }, filter);
    }

    /**
     * Synchronous messaging setup in this order: SMS receivers enabled, MMS library wired, MMS
     * initialized, factory initialized, and a carrier config receiver added only where multi-SIM
     * is supported.
     */
    public void initializeSync(AppComponent appComponent) {
        TraceLog.beginSection("app.initializeSync");

        Context context = appComponent.getContext();
        ConfigStore configStore = appComponent.getConfigStore();
        appComponent.getApplicationPrefs();
        Factory factory = appComponent.getFactory();
        ExecutorProvider executorProvider = appComponent.getExecutorProvider();

        setSmsReceiverEnabled(context, true /* enableReceivers */);

        // The executor provider is passed where an MmsConfigSource is expected, so its type has to
        // be one.
        initMmsLib(context, configStore, executorProvider);

        MmsInitializer.init(context);

        factory.initialize();

        if (SmsAppState.isMultiSimSupported()) {
            registerCarrierConfigReceiver(context);
        }

        TraceLog.endSection();
    }

    /**
     * Each carrier config change broadcast reloads the MMS config through MmsConfigUpdater.
     */
    private static void registerCarrierConfigReceiver(final Context context) {
        final BroadcastReceiver carrierConfigChangedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, final Intent intent) {
                Logger.info(TAG, "Carrier config changed. Reloading MMS config.");
                MmsConfigUpdater.reloadMmsConfig();
            }
        };
        context.registerReceiver(
                carrierConfigChangedReceiver,
                new IntentFilter("android.telephony.action.CARRIER_CONFIG_CHANGED"));
    }

    private static void initMmsLib(
            final Context context,
            final ConfigStore configStore,
            final MmsConfigSource mmsConfigSource) {
        MmsManager.setClientAdapter(new MmsClientAdapter(context));
        MmsManager.setConfigSource(mmsConfigSource);
        MmsManager.setHttpProvider(new MmsHttpProvider(context));

        MmsManager.setEnabled(true);

        // With bugle_use_mms_api true, the default, legacy MMS is off; the runnable given to
        // configStore.execute repeats the same read, so the setting follows the store's value at
        // the time that runnable runs.
        MmsManager.setForceLegacyMms(!configStore.getBoolean("bugle_use_mms_api", true));
        configStore.execute(new Runnable() {
            @Override
            public void run() {
                MmsManager.setForceLegacyMms(!configStore.getBoolean("bugle_use_mms_api", true));
            }
        });
    }

    /**
     * Prefs are upgraded before the MMS config is loaded.
     */
    public void initializeAsync(final AppComponent appComponent) {
        TraceLog.beginSection("app.initializeAsync");

        upgradeSharedPrefs(appComponent);

        MmsConfigUpdater.loadMmsConfig();

        TraceLog.endSection();
    }

    private void upgradeSharedPrefs(final AppComponent appComponent) {
        // A missing stored version reads as -1, so on a fresh install any resource version of 0 or
        // more takes the upgrade path from -1.
        final int oldVersion = appComponent.getApplicationPrefs().getInt("shared_preferences_version", -1);
        final int newVersion = Integer.parseInt(getString(R.string.cu4));
        // App prefs are upgraded first, then each active subscription's prefs, and the new version
        // number is written last; an exception before that write leaves the old number, so the
        // next call runs the upgrade again.
        if (newVersion > oldVersion) {
            Logger.info("MessagingApp",
                    "Upgrading shared prefs from " + oldVersion + " to " + newVersion);
            try {
                appComponent.getApplicationPrefs().onUpgrade(oldVersion, newVersion);

                // Upgrade all the subscriptions
                DefaultAppHelper.forEachActiveSubscription(new DefaultAppHelper.Listener() {
                    @Override
                    public void onSubscription(final int subId) {
                        appComponent.getSubscriptionPrefs(subId).onUpgrade(oldVersion, newVersion);
                    }
                });

                // Update current shared prefs version number
                appComponent.getApplicationPrefs().putInt("shared_preferences_version", newVersion);
            } catch (final Exception e) {
                Logger.error("MessagingApp", "Failed to upgrade shared prefs", e);
            }
        } else if (newVersion < oldVersion) {
            Logger.warn("MessagingApp",
                    "Shared prefs downgrade requested and ignored. oldVersion = " + oldVersion
                            + ", newVersion = " + newVersion);
        }
    }

    public static void setSmsReceiverEnabled(final Context context, final boolean enable) {
        SmsReceiver.setReceiversEnabled(context, enable);
    }

    private void addBadgeIfNeeded() {
        // Adds a badge when the first launch is at least 6 hours ago and our launcher
        // has not been started within the last 6 hours.
        boolean firstLaunchedSixHoursAgo = System.currentTimeMillis() - DefaultHomeChecker.getFirstLaunchTime()
                >= TimeUnit.HOURS.toMillis(6);
        // Example: first launch 8 hours ago and last launcher start 7 hours ago give true and
        // false, so the badge is shown; a start 2 hours ago blocks it. A missing start time reads
        // as 0, which counts as long ago.
        boolean launcherStartedWithinSixHours = System.currentTimeMillis()
                - AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).getLong("pref_key_our_launcher_start_time", 0L)
                <= TimeUnit.HOURS.toMillis(6);
        if (firstLaunchedSixHoursAgo && !launcherStartedWithinSixHours) {
            try {
                ShortcutHelper.showBadge(getContext(), 1);
            } catch (Exception e) {
                DefaultHomeChecker.logException(e);
            }
        }
    }

    /**
     * Autopilot is initialized in whatever process calls this; only the main process logs timings
     * and registers the receiver for the user init complete broadcast.
     */
    private void initAutopilot(AppContextHolder appContextHolder) {
        if (LauncherIntents.isMainProcess(appContextHolder)) {
            Logger.debug("AutopilotProfile", "Start calling AutopilotConfig#initialize() at " + this.elapsedSinceStart());
        }
        AutopilotConfig.initialize(appContextHolder);
        // Reports english when the default locale's display language equals "english" ignoring
        // case, otherwise non-english.
        AutopilotConfig.setUserProperty("device_language",
                "english".equalsIgnoreCase(Locale.getDefault().getDisplayLanguage()) ? "english" : "non-english");

        if (LauncherIntents.isMainProcess(appContextHolder)) {
            Logger.debug("AutopilotProfile", "Return from AutopilotConfig#initialize() at " + this.elapsedSinceStart());
            IntentFilter filter = new IntentFilter("net.appcloudbox.autopilot.USER_INIT_COMPLETE");
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Time from this process's onCreate to the broadcast; e.g. 1200 ms lies
                    // between the 800 and 1600 bounds of the bucket list before it is logged.
                    long duration = SystemClock.elapsedRealtime() - appStartTime;
                    Logger.debug("AutopilotProfile", "Autopilot config fetched at " + duration + " ms");
                    String durationBucket = new DurationBucket(400, 800, 1600, 2500, 3600, 4900,
                            6400, 8100, 10000).getBucket((int) duration);
                    Analytics.logEvent("Autopilot_NewFetchTime", "Duration", durationBucket);
                    EventBus.post("autopilot_user_init_complete");
                    if (TestUserChecker.isTestUser()) {
                        Analytics.logEvent("Test_User_Mark_1", true,
                                "UserGroup", String.valueOf(SetAsHomeStats.getUserGroup()));
                    }
                    AdInitializer.onAutopilotReady();
                    // The receiver removes itself, so only the first broadcast is handled; the
                    // events and ad preloads after it still run in that same call.
                    unregisterReceiver(this);
                    EventBus.post("minus_one_page_enable");
                    if (ScreenSwitchStats.isSwitchEnabled() && MinusOneEnabler.isMinusOneEnabled()) {
                        SixInOneManager.getInstance().preload("SixInOne");
                        MinusOneLauncher.getInstance().preload(AdPlacementKeys.MINUS_ONE_PLACEMENT);
                    }
                }
            };
            registerReceiver(receiver, filter);
        }
    }

    private String elapsedSinceStart() {
        long duration = SystemClock.elapsedRealtime() - appStartTime;
        return duration + " ms";
    }

    /**
     * On any exception the info stays null and nothing is stored; the ID is also not stored when
     * the user limits ad tracking, so any earlier stored value remains.
     */
    private void fetchGoogleAdId() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
            AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putString("google_ad_id", adInfo.getId());
        }
    }

    /**
     * Created at construction, before onCreate, so it already exists when the
     * RegisterDownloadReceiver task registers it.
     */
    private final ReceiverCallback downloadReceiver = new ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                Analytics.logEvent("Launcher_Action_Download");
            }
        }
    };

    private void initRemoteProcess(final String remoteProcessName) {
        Logger.info(TAG, "Application created on process " + remoteProcessName);
        TraceLog.beginSection("Application#onRemoteProcessApplicationCreate:" + remoteProcessName);
        try {
            // Only customize, emoji and zmojilibrary get the UI component setup; clean, work,
            // livewallpaper and unknown names skip it.
            if (shouldInitProcess(remoteProcessName)) {
                initProcessComponents();
            }

            // emoji and customize each load their own config before autopilot and call their own
            // ad init; zmojilibrary registers the guide receiver, work starts the worker setup,
            // livewallpaper loads local config, and clean or unknown names do nothing more.
            switch (remoteProcessName) {
                case "clean":
                    break;
                case "emoji":
                    EmojiConfigLoader.load();
                    initAutopilot(LauncherApplication.this);
                    AdInitializer.initEmoji(this);
                    break;
                case "zmojilibrary":
                    IntentFilter filter = new IntentFilter("com.futurebits.zmoji.lib.intent.action.SHOW_GUIDE_DIALOG");
                    registerReceiver(new ZmojiGuideReceiver(), filter);
                    break;
                case "work":
                    WorkerInit.init();
                    break;
                case "customize":
                    LocalConfigLoader.load();
                    initAutopilot(LauncherApplication.this);
                    AdInitializer.initCustomize(this);
                    break;
                case "livewallpaper":
                    LocalConfigLoader.load();
                    break;
                default:
                    break;
            }

            // Called for every remote process, whichever case matched.
            flavorCallback.onRemoteProcessCreate(remoteProcessName);
        } finally {
            TraceLog.endSection();
        }
    }

    /**
     * Order: activity lifecycle tracking, memory-trim forwarding, component init, then the locker
     * flag and the close-system-dialogs receiver.
     */
    private void initProcessComponents() {
        initActivityCallbacks();
        registerComponentCallbacks(new MemoryTrimCallbacks());

        ComponentInitializer.init(LauncherApplication.this);

        LockerFlags.setEnabled(true);
        closeDialogReceiver = new CloseDialogReceiver();
        ReceiverRegistrar.register(this, closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private boolean shouldInitProcess(String processName) {
        boolean isUiProcess = "customize".equals(processName)
                || "emoji".equals(processName)
                || "zmojilibrary".equals(processName);
        return isUiProcess;
    }


    private void initActivityCallbacks() {
        lifecycleCallbacks = new AdActivityHolder();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // The four color-phone activities are registered on the holder under the ColorPhone group.
        lifecycleCallbacks.registerProcessActivities(this, "ColorPhone",
                ColorPhoneActivity.class, ThemePreviewActivity.class,
                ContactsSelectActivity.class, ContactsEditActivity.class);
    }

    private void initAppLock() {
        AppLockManager.getInstance().start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error("UncaughtException", "[" + thread.getName() + "] Uncaught exception " + throwable);
        long now = System.currentTimeMillis();
        // The current time is written as last_crash_time before the check, so every crash compares
        // against the one just before it.
        long lastCrashTime = AppPrefs.getInstance().getLong("last_crash_time", 0L);
        AppPrefs.getInstance().putLong("last_crash_time", now);
        // A crash within one minute of the previous one goes to the saved default handler instead
        // of a restart. Example: a crash at 0 s schedules a restart; a second at 30 s sees 30000 <
        // 60000 and delegates.
        if (now - lastCrashTime < DateUtils.MINUTE_IN_MILLIS) {
            Logger.error("UncaughtException", "Multiple crash in short period, abort restart");
            if (null != defaultExceptionHandler) {
                defaultExceptionHandler.uncaughtException(thread, throwable);
            }
        } else {
            // Otherwise the extension activity is scheduled with an RTC alarm 1 second ahead and
            // the process exits with status 2, so the activity comes up in a fresh process.
            Intent intent = new Intent(this, LauncherExtension.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, intent.getFlags());
            AlarmManager mgr = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);
            // 1 sec later
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
            // Exit current process immediately
            System.exit(2);
        }
    }

    /**
     * Null in processes that never ran initProcessComponents, and again after onTerminate.
     */
    public AdActivityHolder getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public FlavorCallback getFlavorCallback() {
        return flavorCallback;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs right after the base context is attached, before onCreate.
        ContextBootstrap.install(this);
    }

    @Override
    public void onEvent(String eventName, Event event) {
        switch (eventName) {
            // On session start autopilot is notified first; the first.launched doOnce in the
            // launcher prefs logs screen info and stamps the set time of the current theme
            // package.
            case "hs.app.session.SESSION_START": {
                AutopilotConfig.onSessionStart();
                AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).doOnce(new Runnable() {
                    @Override
                    public void run() {
                        logNetworkAndScreenInfo();

                        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER)
                                .putLong("theme_set_time:" + ThemeKeys.currentThemePackage, System.currentTimeMillis());

                        DefaultHomeChecker.getFirstLaunchTime();
                    }
                }, "first.launched");
                // For versionCode 15 and up, every session start marks the wallpaper feature as
                // used and posts the event again.
                if (getPackageInfo().versionCode >= 15) {
                    AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putBoolean("wallpaper.feature.used", true);
                    EventBus.post("wallpaper.feature.used");
                }
                ThemeNotifier.getInstance().checkThemeUpdate();
                SessionResetHelper.reset();
                break;
            }
            case "hs.app.session.SESSION_END": {
                final AppPrefs appPrefs = AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER);
                long lastLoggedEpoch = appPrefs.getLong("default_launcher_logged_epoch", 0L);
                long nowEpoch = System.currentTimeMillis();
                // The counter advances only when days have passed since the last logged epoch; at
                // its second such session end it resets to 0, stores now and logs launcher status.
                // Example: last log yesterday, one end today gives 1 with no log; the next end
                // gives 2 and logs.
                long elapseDays = DateUtil.daysBetween(nowEpoch, lastLoggedEpoch);
                if (elapseDays > 0 && appPrefs.incrementAndGet("default_launcher_log_session_seq") == 2) {
                    appPrefs.putInt("default_launcher_log_session_seq", 0);
                    appPrefs.putLong("default_launcher_logged_epoch", nowEpoch);

                    int defaultDays = DateUtil.daysBetween(nowEpoch, DefaultHomeChecker.getFirstLaunchTime());
                    resetNotificationCleanerIfNeeded();
                    logDefaultLauncherStatus(defaultDays);
                }
                // A due refresh sets the refresh flag to 1 and asks for the default page refresh
                // through EventBus.
                if (LauncherRefresh.shouldRefresh()) {
                    LauncherRefresh.setRefreshFlag(1L);
                    EventBus.post("launcher_refresh_default_page");
                }
                break;
            }
            case "hs.commons.config.CONFIG_LOAD_FINISHED": {
                Logger.debug(TAG, "hs config loadFinished!");
                ThemeNotifier.getInstance().onConfigLoaded();
                // The launcher is told only if the holder has one at that moment.
                Launcher launcher = AdActivityHolder.getInstance().getLauncher();
                if (launcher != null) {
                    launcher.onConfigLoaded();
                }
                break;
            }
            case "hs.commons.config.CONFIG_CHANGED": {
                Logger.debug(TAG, "hs config changed!");
                // Config change fan-out: ConfigRefresher runs later through UiDispatcher, while
                // the rest run here in order and end with the ad config update followed by the
                // reload.
                ConfigChangeHandler.onConfigChanged();
                UiDispatcher.post(() -> ConfigRefresher.getInstance().refresh());
                LocalPushConfig.onConfigChanged();
                AnalyticsInit.onConfigChanged();
                ConfigChangeActions.apply();
                syncLauncherSetting();
                AdInitializer.updateConfig();
                AdInitializer.reloadConfig();
                break;
            }
            default:
                break;
        }

    }

    private void logNetworkAndScreenInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null && networks.length > 0) {
                connectivityManager.getNetworkInfo(networks[0]);
            }
        } else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null) {
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }

        Map<String, String> densityInfo = new HashMap<>();

        densityInfo.put("DensityDpi", String.valueOf(getResources().getDisplayMetrics().densityDpi));
        densityInfo.put("ScreenSize", ScreenSize.getWidth() + "x" + ScreenSize.getHeight());
        // The dp size divides pixel sizes by density; e.g. 1080x2160 px at density 3 gives 360 by
        // 720.
        densityInfo.put("ScreenSize-dp", ScreenSize.getWidth() / DensityUtils.getDensity() + "x" + ScreenSize.getHeight() / DensityUtils.getDensity());

        Analytics.logEvent("User_ScreenInfo", densityInfo);
    }

    /**
     * The cleaner is turned on only for new users who granted notification access and for whom
     * NotificationAccessChecker reports no user configuration.
     */
    private void resetNotificationCleanerIfNeeded() {
        if (NotificationAccessChecker.isGranted(this)
                && DefaultHomeChecker.isNewUser()
                && !NotificationAccessChecker.isConfiguredByUser()) {
            NotificationCleanerProvider.setNotificationCleanerEnabled(true);
        }
    }

    private void logDefaultLauncherStatus(int defaultDays) {
        DefaultHomeChecker.checkDefaultLauncher(new DefaultHomeChecker.Callback() {
            @Override
            public void onResult(boolean isDefault) {
                // The device-specific events fire only when the DeviceChecks flag is set; the
                // success event also needs isDefault.
                if (DeviceChecks.IS_VIVO) {
                    Analytics.logEvent("Vivo_Set_As_Default", true, "isDefault", String.valueOf(isDefault));
                }
                if (isDefault) {
                    if (DeviceChecks.IS_VIVO) {
                        Analytics.logEvent("Vivo_Set_As_Default_Success", true, "OSVersion", String.valueOf(DeviceChecks.getOsVersion()));
                    }
                    // The day label is one-based: defaultDays 0 logs Day_1 and 4 logs Day_5.
                    Analytics.logEvent("Status_DefaultLauncher", true, "type", "Day_" + (defaultDays + 1));
                }
            }
        });
        String themeName = "None";
        ThemeInfo themeInfo = LauncherAppState.getInstance().getCurrentTheme();
        // Theme stays None unless a current theme exists and reports itself valid.
        if (themeInfo != null && themeInfo.isValid()) {
            themeName = themeInfo.name;
        }
        boolean liveWallpaperUsed = false;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(LauncherApplication.this);
        // A live wallpaper counts only when the current wallpaper component's class is one
        // LauncherAppState recognizes; any exception leaves the flag false.
        try {
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            if (wallpaperInfo != null) {
                String liveWallpaperClass = wallpaperInfo.getComponent().getClassName();
                if (LauncherAppState.isOwnLiveWallpaper(liveWallpaperClass)) {
                    liveWallpaperUsed = true;
                }
            }
        } catch (Exception ex) {
            // ignore
        }
        // Results are compared with PERMISSION_GRANTED (0) using >=; denied is -1, so only granted
        // counts.
        boolean isPhoneAllowed = PermissionUtils.checkPermission(LauncherApplication.this, Manifest.permission.READ_PHONE_STATE) >= PackageManager.PERMISSION_GRANTED;
        boolean isSMSAllowed = PermissionUtils.checkPermission(LauncherApplication.this, Manifest.permission.READ_SMS) >= PackageManager.PERMISSION_GRANTED;
        boolean isContactAllowed = PermissionUtils.checkPermission(LauncherApplication.this, Manifest.permission.READ_CONTACTS) >= PackageManager.PERMISSION_GRANTED;
        boolean isLocationAllowed = PermissionUtils.checkPermission(LauncherApplication.this, Manifest.permission.ACCESS_FINE_LOCATION) >= PackageManager.PERMISSION_GRANTED;
        boolean isCameraAllowed = PermissionUtils.checkPermission(LauncherApplication.this, Manifest.permission.CAMERA) >= PackageManager.PERMISSION_GRANTED;
        boolean isStorageAllowed = PermissionUtils.checkPermission(LauncherApplication.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) >= PackageManager.PERMISSION_GRANTED;
        boolean isNotificationReaderAllowed = NotificationAccessChecker.isGranted(LauncherApplication.this);
        boolean isDrawOverAppsAllowed = UsageAccessChecker.canDrawOverlays(LauncherApplication.this);
        Analytics.logEvent("Launcher_Feature_User_Ratio",
                "Notification Cleaner", NotificationCleanerProvider.isNotificationCleanerEnabled() ? "Notification Cleaner On" : "Notification Cleaner Off",
                "Is Tablet", getResources().getBoolean(R.bool.b) ? "Tablet" : "Phone",
                "Notification Access (Fixed)", isNotificationReaderAllowed ? "Notification Access On" : "Notification Access Off",
                "Charging Screen", ChargingScreenChecker.isEnabled() ? "Charging On" : "Charging Off",
                "Call Assistant", CallAssistantChecker.isEnabled() ? "Call Assistant On" : "Call Assistant Off",
                "SMS Assistant", SmsAssistantChecker.isEnabled() ? "SMS Assistant On" : "SMS Assistant Off",
                "Default Launcher", DefaultHomeChecker.isDefaultHome() ? "Default Launcher" : "Not Default Launcher",
                "Unread Message", UnreadMessageChecker.isEnabled() ? "Unread Message On" : "Unread Message Off",
                "App Lock", AppLockProvider.isAppLockEnabled() ? "App Lock On" : "App Lock Off",
                "Usage Access", UsageAccessChecker.isUsageAccessGranted() ? "Usage Access On" : "Usage Access Off",
                "Theme", themeName,
                "3D Or Live Wallpaper", liveWallpaperUsed ? LauncherAppState.getInstance().getLiveWallpaperName() : "None",
                "Phone Access", isPhoneAllowed ? "Granted" : "Not granted",
                "SMS Access", isSMSAllowed ? "Granted" : "Not granted",
                "Contacts Access", isContactAllowed ? "Granted" : "Not granted",
                "Location Access", isLocationAllowed ? "Granted" : "Not granted",
                "Camera Access", isCameraAllowed ? "Granted" : "Not granted",
                "Storage Access", isStorageAllowed ? "Granted" : "Not granted",
                "Draw Over Apps", isDrawOverAppsAllowed ? "Granted" : "Not granted");

        if (!DefaultHomeChecker.isDefaultHome()) {
            // 虽然没有被设为默认，但是通知栏读取权限开着
            Analytics.logEvent("Launcher_User_NotSetAsDefault", "Notification Access", isNotificationReaderAllowed ? "Notification Access On" : "Notification Access Off");
        }

        // The same permission set is logged under a general event, and again under a second event
        // on API 23 and up when versionCode is at least 441.
        logPermissionCheck("Launcher_Permission_Check", isPhoneAllowed, isSMSAllowed, isContactAllowed, isLocationAllowed, isCameraAllowed, isStorageAllowed, isNotificationReaderAllowed, isDrawOverAppsAllowed);

        if (LauncherIntents.ATLEAST_MARSHMALLOW && AppContextHolder.getPackageInfo().versionCode >= 441) {
            logPermissionCheck(
                    "Launcher_Permission_Check_Above23", isPhoneAllowed, isSMSAllowed, isContactAllowed, isLocationAllowed, isCameraAllowed, isStorageAllowed, isNotificationReaderAllowed, isDrawOverAppsAllowed
            );
        }
        Analytics.logEvent("AccessCheck", true, "CallFlashPermission", String.valueOf(isPhoneAllowed) + "+ " + String.valueOf(isContactAllowed) + "+ " + String.valueOf(isNotificationReaderAllowed));
        // logTimeLength resets the tracked times after logging, so each report covers the time
        // since the previous report.
        logTimeLength();
        // Logged only for new users on days 1 to 5, e.g. New_User_Agency_Info_3_DaysNew on day 3;
        // user_level reads not_configured until remote config supplies it.
        if (defaultDays > 0 && defaultDays <= 5 && DefaultHomeChecker.isNewUser()) {
            String source = AttributionProvider.get(this).getInstallType().name();
            String deviceType = getResources().getBoolean(R.bool.b) ? "Tablet" : "Phone";
            Analytics.logEvent("New_User_Agency_Info_" + defaultDays + "_DaysNew",
                    "install_type", source,
                    "user_level", "" + RemoteConfig.getString("not_configured", "UserLevel"),
                    "version_code", "" + AppContextHolder.getVersionInfo().versionCode,
                    "device_type", deviceType);

        }
    }

    /**
     * Besides the single permissions it adds combined pairs: call assistant needs phone and
     * notification access, message assistant needs SMS and notification access, and the joint pair
     * needs all three.
     */
    private void logPermissionCheck(String event, boolean isPhoneAllowed, boolean isSMSAllowed,
            boolean isContactAllowed, boolean isLocationAllowed, boolean isCameraAllowed,
            boolean isStorageAllowed, boolean isNotificationReaderAllowed, boolean isDrawOverAppsAllowed) {
        Analytics.logEvent(event,
                "Phone Access", isPhoneAllowed ? "Granted" : "Not granted",
                "SMS Access", isSMSAllowed ? "Granted" : "Not granted",
                "Contacts Access", isContactAllowed ? "Granted" : "Not granted",
                "Location Access", isLocationAllowed ? "Granted" : "Not granted",
                "Camera Access", isCameraAllowed ? "Granted" : "Not granted",
                "Storage Access", isStorageAllowed ? "Granted" : "Not granted",
                "Draw Over Apps", isDrawOverAppsAllowed ? "Granted" : "Not granted",
                "Notification Access", isNotificationReaderAllowed ? "Granted" : "Not granted",
                "Call Assistant Access", isPhoneAllowed && isNotificationReaderAllowed ? "Phone & Notification Access both granted" : "Phone & Notification Access not both granted",
                "Message Assistant Access", isSMSAllowed && isNotificationReaderAllowed ? "SMS & Notification Access both granted" : "SMS & Notification Access not both granted",
                "Call Assistant & Message Assistant Access", isPhoneAllowed && isSMSAllowed && isNotificationReaderAllowed ? "All of Phone, SMS and Notification Access granted" : "Not all of Phone, SMS and Notification Access granted",
                "CallFlashPermission", String.valueOf(isPhoneAllowed) + "+ " + String.valueOf(isContactAllowed) + "+ " + String.valueOf(isNotificationReaderAllowed)
        );
    }

    public static void logTimeLength() {
        TimeLengthTracker.update();

        // The same bucket bounds, 1 to 120, format every value; All is the sum of the seven
        // tracked times, formatted as one value.
        DurationBucket bucket = new DurationBucket(1, 3, 5, 10, 15, 20, 30, 60, 120);
        long desktopTime = TimeLengthTracker.getDesktopTime();
        long appDrawerTime = TimeLengthTracker.getTime("FA");
        long cleanTime = TimeLengthTracker.getTime("Clean");
        long personalizationTime = TimeLengthTracker.getTime("Personalization");
        long gameTime = TimeLengthTracker.getTime("Game");
        long usefulToolTime = TimeLengthTracker.getUsefulFeatureTime();
        long lockerTime = TimeLengthTracker.getTime("Locker");

        Analytics.logEvent("Launcher_TimeLength",
                "All", TimeLengthTracker.format(bucket, desktopTime + appDrawerTime + cleanTime +
                        personalizationTime + gameTime + usefulToolTime + lockerTime),
                "Desktop", TimeLengthTracker.format(bucket, desktopTime),
                "Folder+Appdrawer", TimeLengthTracker.format(bucket, appDrawerTime),
                "Clean", TimeLengthTracker.format(bucket, cleanTime),
                "Personalization", TimeLengthTracker.format(bucket, personalizationTime),
                "Game", TimeLengthTracker.format(bucket, gameTime),
                "UsefulFeature", TimeLengthTracker.format(bucket, usefulToolTime),
                "Locker", TimeLengthTracker.format(bucket, lockerTime));

        TimeLengthTracker.reset();
    }

    private void syncLauncherSetting() {
        LauncherAppState appState = LauncherAppState.getInstance();
        LauncherSettings settings = appState.getSettings();
        Boolean useLauncherStart = settings.getStoredValue();

        // A null stored value leaves settings untouched; a stored value that differs from the
        // default-enabled state triggers a reset and a reload.
        if (useLauncherStart != null
                && LauncherDefaults.isDefaultEnabled() != useLauncherStart) {
            settings.reset(true, false);
            settings.reload(-1001);
        }
    }

    @Override
    public void onPageStart(String pageId) {
        TimeLengthTracker.onPageStart(pageId);
    }

    @Override
    public void onPageEnd(String pageId) {
        TimeLengthTracker.onPageEnd(pageId);
    }

    @Override
    public void onTerminate() {
        // Undoes startup registration; the two receivers are unregistered only when their fields
        // were set.
        EventBus.removeObserver(this);
        TimeTickReceiver.unregister();
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;

        if (closeDialogReceiver != null) {
            ReceiverRegistrar.unregister(this, closeDialogReceiver);
        }

        if (wallpaperReceiver != null) {
            ReceiverRegistrar.unregister(this, wallpaperReceiver);
        }

        // getInstanceNoCreate avoids creating the app state only to terminate it; a null result
        // skips that step.
        LauncherAppState appState = LauncherAppState.getInstanceNoCreate();
        if (null != appState) {
            appState.onTerminate();
        }
        super.onTerminate();
    }

    private void logInstallType() {
        // Sets three user properties, then logs install_type with ad set ids and a publisher
        // string shaped as installType|mediaSource|adSet.
        AttributionProvider.Attribution info = AttributionProvider.get(this);

        FirebaseAnalytics.getInstance(LauncherApplication.this).setUserProperty("MediaSource", info.getMediaSource());
        FirebaseAnalytics.getInstance(LauncherApplication.this).setUserProperty("Campaign", info.getCampaign());
        FirebaseAnalytics.getInstance(LauncherApplication.this).setUserProperty("Channel", info.getChannel());

        Map<String, String> map = new HashMap<>();
        String installType = info.getInstallType().name();

        map.put("ad_set", info.getAdSet());
        map.put("ad_set_id", info.getAdSetId());
        map.put("ad_id", info.getAdId());
        String publisherInfo = installType + "|" + info.getMediaSource() + "|" + info.getAdSet();

        map.put("install_type", installType);
        map.put("publisher_debug_info", publisherInfo);

        Analytics.logEvent("install_type", false, map);
        // Sent 10 s after start, so RemoteConfig has time to supply "UserLevel". Until then the
        // default "not_configured" would be logged.
        UiDispatcher.postDelayed(() -> Analytics.logEvent("Agency_Info", false,
                "install_type", installType,
                "campaign_id", "" + info.getCampaignId(),
                "user_level", "" + RemoteConfig.getString("not_configured", "UserLevel")), 10000L);
        // selling_point_id is written in this branch, so the delayed agency logging is scheduled
        // once per install while that key exists.
        if (DefaultHomeChecker.isNewUser()) {
            if (!AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).contains("selling_point_id")) {
                String deviceType = getResources().getBoolean(R.bool.b) ? "Tablet" : "Phone";
                if (deviceType.equals("Tablet")) {
                    // 记录平板用户
                    Analytics.logEvent("New_User_With_Tablet", true, "Country", Locale.getDefault().getCountry().trim());
                }
                AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).putString("selling_point_id", info.getAdSet());
                // These are seconds: the delay is delaySeconds * 1000 ms. For example, 7300 gives
                // 7,300,000 ms (about 2 h), and 22000 gives 22,000,000 ms (about 6.1 h). The largest
                // product stays well inside int range.
                int[] delayArray = {20, 40, 65, 95, 125, 365, 1850, 7300, 11000, 15000, 22000};
                // Each delay re-reads attribution, refreshes the user properties and logs
                // New_User_Agency_Info_<seconds>, e.g. New_User_Agency_Info_20 at 20 s; posts
                // still pending when the process dies are lost.
                for (final int delaySeconds : delayArray) {
                    UiDispatcher.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AttributionProvider.Attribution newInfo = AttributionProvider.get(LauncherApplication.this);
                            FirebaseAnalytics.getInstance(LauncherApplication.this).setUserProperty("MediaSource", newInfo.getMediaSource());
                            FirebaseAnalytics.getInstance(LauncherApplication.this).setUserProperty("Campaign", newInfo.getCampaign());
                            FirebaseAnalytics.getInstance(LauncherApplication.this).setUserProperty("Channel", newInfo.getChannel());
                            // Only the first run in this process may post CONFIG_CHANGED, and only
                            // when UserLevel is neither 1 nor 3; that post makes the config-change
                            // handlers in onEvent run again.
                            if (!userPropertiesLogged) {
                                userPropertiesLogged = true;
                                String userLevelString = RemoteConfig.getString("not_configured", "UserLevel");
                                if (!("1".equals(userLevelString) || "3".equals(userLevelString))) {
                                    EventBus.post("hs.commons.config.CONFIG_CHANGED");
                                }
                            }
                            Analytics.logEvent("New_User_Agency_Info_" + delaySeconds,
                                    "install_type", installType,
                                    "user_level", "" + RemoteConfig.getString("not_configured", "UserLevel"),
                                    "version_code", "" + AppContextHolder.getVersionInfo().versionCode,
                                    "device_type", deviceType);
                        }
                    }, delaySeconds * 1000);
                }

            }
        } else if (AppContextHolder.getPackageInfo().versionCode < 290) {
            // Installs below versionCode 226... below 290 that are not new users log
            // Old_User_Agency_Info once, 120 s after the doOnce first runs.
            AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).doOnce(new Runnable() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Analytics.logEvent("Old_User_Agency_Info",
                                    "user_level", "" + RemoteConfig.getString("not_configured", "UserLevel"),
                                    "version_code", "" + AppContextHolder.getVersionInfo().versionCode,
                                    "first_version_code", "" + AppContextHolder.getPackageInfo().versionCode);
                        }
                    }, 120000);
                }
            }, "old_user_attribution");

        }

    }

    private void registerEarphoneReceiver() {
        ReceiverRegistrar.register(this, (context, intent) -> {
            // State 0 is logged as Off, 1 and 2 as On; -1 for a missing extra and other values log
            // nothing. Lock state stays unlocked if the check throws.
            int state = intent.getIntExtra("state", -1);
            boolean isKeyguardLocked = false;
            try {
                isKeyguardLocked = LockStateChecker.isLocked(LauncherApplication.this);
            } catch (Exception ignored) {
            }
            switch (state) {
                case 0:
                    //off
                    Analytics.logEvent("Launcher_Action_EarPhone", "Type", "Off", "Lock_State", (isKeyguardLocked ? "locked" : "unlocked"));
                    break;
                case 1:
                case 2:
                    //on
                    Analytics.logEvent("Launcher_Action_EarPhone", "Type", "On", "Lock_State", (isKeyguardLocked ? "locked" : "unlocked"));
                    break;
                default:
                    break;
            }
        }, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    private void registerClipboardListener() {
        ClipboardManager clipboardManager = null;
        try {
            // Only the fact that the clip changed is logged; clip content is never read. If the
            // lookup fails, no listener is added.
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Exception ignored) {
        }
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(() -> Analytics.logEvent("Launcher_Action_Clipboard"));
        }
    }

    private void initSdk() {
        // The flag is checked before posting, and it turns true only after the posted block has
        // finished AnalyticsInitializer.init.
        if (!sdkInitialized) {
            UiDispatcher.post(() -> {
                InitConfig config = new InitConfig.Builder().build();
                AnalyticsInitializer.init(LauncherApplication.this, config);
                sdkInitialized = true;
            });

        }
    }

    /**
     * Forwards memory pressure to Glide's caches; configuration changes are ignored.
     */
    private static class MemoryTrimCallbacks implements ComponentCallbacks2 {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
            Glide.get(AppContextHolder.getContext()).onLowMemory();
        }

        @Override
        public void onTrimMemory(int level) {
            Glide.get(AppContextHolder.getContext()).onTrimMemory(level);
            // Only the TRIM_MEMORY_COMPLETE level is also posted on EventBus.
            if (level == TRIM_MEMORY_COMPLETE) {
                EventBus.post("trim_memory_complete");
            }
        }
    }

    /**
     * Whole days since first launch, rounded down. Example: 23 days gives ((23/10)+1)*10, "leq 30
     * days"; 11 days gives "leq 20 days"; 1 day or less gives "leq 1 day"; over 70 gives "greater
     * than 70 days".
     */
    String getUsageDaysLabel() {
        long seconds = (System.currentTimeMillis() - DefaultHomeChecker.getFirstLaunchTime()) / 1000;
        long days = seconds / 3600 / 24;
        String daysLabel;
        if (days <= 1) {
            daysLabel = "leq 1 day";
        } else if (days <= 5) {
            daysLabel = "leq 5 days";
        } else if (days <= 10) {
            daysLabel = "leq 10 days";
        } else if (days > 70) {
            daysLabel = "greater than 70 days";
        } else {
            daysLabel = "leq " + ((days / 10) + 1) * 10 + " days";
        }
        return daysLabel;
    }



    public static boolean isOldVersionInstall(){
        // True when the installed versionCode is below 226.
        return AppContextHolder.getPackageInfo().versionCode < 226;
    }
}
