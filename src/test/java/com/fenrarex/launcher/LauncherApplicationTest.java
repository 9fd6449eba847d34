/*
 * Starts the app the way the manifest does and checks what LauncherApplication.onCreate sets up,
 * in the main process and in the other named processes. setUp drains the main looper and then
 * waits until the connectivity receiver is registered, because part of the start-up finishes off
 * the main thread. Tests observe effects through the actions of registered receivers, started
 * activities, ShadowLog messages, AppPrefs values and EventBus events collected by record. Two
 * tests build fresh LauncherApplication instances on the same base context to act as a restart or
 * as another process.
 */
package com.fenrarex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.acb.libchargingshow.activity.ChargingShowPreviewActivity;
import com.fenrarex.launcher.battery.BatteryCleanActivity;
import com.fenrarex.launcher.desktop.magicfinger.ConfettiView;
import com.fenrarex.launcher.permission.FloatWindowPermissionGuide;
import com.home.screen.live.HD.wallpaper.AppComponent;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.ChargingShowTracker;
import com.home.screen.live.HD.wallpaper.ConfigRefresher;
import com.home.screen.live.HD.wallpaper.ConfigStore;
import com.home.screen.live.HD.wallpaper.DefaultConfig;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.MagicFingerStore;
import com.home.screen.live.HD.wallpaper.MmsManager;
import com.home.screen.live.HD.wallpaper.PrefsStore;
import com.home.screen.live.HD.wallpaper.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app start: the manifest creates LauncherApplication and its onCreate runs its task list.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationTest {
    /**
     * Compared with the class name of the component in the started intent, so no class reference
     * is needed.
     */
    private static final String GUIDE = "com.android.messaging.ui.SetAsDefaultGuideActivity";
    private LauncherApplication app;

    @Before
    public void setUp() {
        app = (LauncherApplication) RuntimeEnvironment.getApplication();
        // Runs tasks that onCreate posted to the main looper before any test inspects state.
        ShadowLooper.idleMainLooper();
        // Every test starts only after this receiver exists; receiversAndObserverRunTheirHandlers
        // relies on it when it sends the connectivity action.
        waitFor(() -> actions().contains(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void mainProcessRunsInlineBackgroundLazyAndReceiverTasks() {
        // The application installs itself as the default uncaught-exception handler; the crash
        // test calls it directly.
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler());
        assertNotNull(app.getLifecycleCallbacks());
        assertTrue(app.getFlavorCallback().isApplicationCreated());
        // The launch counter reaching 1 and ads being initialized happen off the main thread, so
        // both are waited for while waitFor keeps draining the main looper.
        waitFor(() -> launcherPrefs().getInt("boost_tip_launch_count", 0) == 1);
        waitFor(() -> app.getFlavorCallback().isAdsInitialized());
        // containsAll rather than equality, so other registered actions do not fail the test.
        assertTrue(actions().containsAll(Arrays.asList(Intent.ACTION_USER_PRESENT, Intent.ACTION_TIME_TICK,
                Intent.ACTION_WALLPAPER_CHANGED, DownloadManager.ACTION_DOWNLOAD_COMPLETE,
                Intent.ACTION_HEADSET_PLUG, Intent.ACTION_CLOSE_SYSTEM_DIALOGS,
                "net.appcloudbox.autopilot.USER_INIT_COMPLETE")));
        Uri smsDefault = Settings.Secure.getUriFor("sms_default_application");
        // Exactly one observer on the default-SMS setting; a second registration would give a
        // count of 2.
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(smsDefault).size());
    }

    @Test
    public void receiversAndObserverRunTheirHandlers() {
        // Only these five names are recorded; the headset, download and clipboard handlers are
        // checked through their log lines instead.
        List<String> events = record("wallpaper_changed", "time_tick_received", "network_changed",
                "close_system_dialogs", "default_sms_changed");
        // Clears earlier start-up logs so only messages produced by the actions below are
        // searched.
        ShadowLog.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // A state extra of 1 is the plugged-in case, which is why the expected log line reads
        // "Type, On".
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The broadcast handlers run here, before the content observer is notified, which fixes
        // the order asserted below.
        ShadowLooper.idleMainLooper();
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor("sms_default_application"), null);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("t", "copied"));
        ShadowLooper.idleMainLooper();
        assertEquals("[wallpaper_changed, time_tick_received, network_changed, close_system_dialogs, "
                + "default_sms_changed]", events.toString());
        String logs = logs();
        assertTrue(logs, logs.contains("Launcher_Action_EarPhone [Type, On"));
        assertTrue(logs, logs.contains("Launcher_Action_Download"));
        assertTrue(logs, logs.contains("Launcher_Action_Clipboard"));
    }

    @Test
    public void userPresentPromptsOnTheTenthUnlockOfADayOnly() {
        launcherPrefs().putLong("first_launch_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        // Eleven unlocks in one day: only the tenth starts the guide, with from=1; the eleventh
        // shows the prompt is not repeated, and every other unlock starts nothing.
        for (int i = 1; i <= 11; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (i == 10) {
                assertEquals(GUIDE, started.getComponent().getClassName());
                assertEquals(1, started.getIntExtra("from", 0));
            } else {
                assertNull("unlock " + i, started);
            }
        }
    }

    @Test
    public void crashWithinAMinuteOfTheLastIsRecordedAndHandedOn() {
        List<Throwable> handedOn = new ArrayList<>();
        // Replaces the private defaultExceptionHandler by reflection with a lambda that collects
        // what is handed on, so no real handler runs.
        ReflectionHelpers.setField(app, "defaultExceptionHandler",
                (Thread.UncaughtExceptionHandler) (t, e) -> handedOn.add(e));
        long now = System.currentTimeMillis();
        // The last crash was 30 seconds ago, inside the one-minute window named by the test.
        AppPrefs.getInstance().putLong("last_crash_time", now - 30_000);
        RuntimeException crash = new RuntimeException("boom");
        app.uncaughtException(Thread.currentThread(), crash);
        assertEquals(Collections.singletonList(crash), handedOn);
        // The stored crash time moves to now or later, so this crash becomes the reference for the
        // next one.
        assertTrue(AppPrefs.getInstance().getLong("last_crash_time", 0) >= now);
        // No alarm is scheduled for a crash this soon after the previous one.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void eventBusHandlersDoWhatTheirEventsAsk() {
        List<String> events = record("theme_update_check", "launcher_refresh_default_page", "launcher_config_changed");
        // A session start writes a theme set time under the key for the default theme.
        EventBus.post("hs.app.session.SESSION_START");
        assertTrue(launcherPrefs().contains("theme_set_time:default"));

        // The daily report needs two session ends on a later day; the first only counts. (The
        // report itself reads WallpaperManager, which this Robolectric cannot load at SDK 35.)
        launcherPrefs().putLong("first_launch_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        // This first session end only counts: the sequence and the refresh flag both become 1.
        EventBus.post("hs.app.session.SESSION_END");
        assertEquals(1, launcherPrefs().getInt("default_launcher_log_session_seq", 0));
        assertEquals(1L, launcherPrefs().getLong("launcher_refresh_flag", 0L));

        // The load-finished event posts theme_update_check again; the changed event then posts
        // launcher_config_changed, and the refresh time must not go back.
        EventBus.post("hs.commons.config.CONFIG_LOAD_FINISHED");
        long refreshed = ConfigRefresher.getInstance().getLastRefreshTime();
        EventBus.post("hs.commons.config.CONFIG_CHANGED");
        ShadowLooper.idleMainLooper();
        assertTrue(ConfigRefresher.getInstance().getLastRefreshTime() >= refreshed);
        // The order traced through: session start gives theme_update_check, session end gives
        // launcher_refresh_default_page, load finished gives theme_update_check, and changed gives
        // launcher_config_changed.
        assertEquals("[theme_update_check, launcher_refresh_default_page, theme_update_check, launcher_config_changed]", events.toString());
    }

    @Test
    public void configLoadRunsTheLoadFinishedHandler() {
        List<String> events = record("theme_update_check");
        // Loading remote config fires the same load-finished handler, so exactly one
        // theme_update_check is posted.
        RemoteConfig.load();
        assertEquals("[theme_update_check]", events.toString());
    }

    @Test
    public void chosenMagicFingerPlaysOnTheDesktopAfterARestart() throws Exception {
        // Chosen in the picker before the restart, its file downloaded then.
        MagicFingerStore.select(null, "heart");
        // Writes an 8×8 PNG at the path MagicFingerStore gives for "heart", so the finger counts
        // as downloaded.
        File finger = new File(MagicFingerStore.getFile(app, "heart"));
        finger.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(finger)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A new process starts with no finger applied, then the app starts.
        MagicFingerStore.apply("none");
        // A second LauncherApplication on the same base context runs onCreate as a restarted
        // process would, and is expected to restore the saved "heart" choice.
        LauncherApplication restarted = new LauncherApplication();
        restarted.attachBaseContext(app.getBaseContext());
        restarted.onCreate();

        AppPrefs.getInstance(app).putBoolean("seen_loading", true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A down touch at (200, 300) on the desktop is expected to add a ConfettiView to the
        // content root.
        launcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        ViewGroup content = launcher.findViewById(android.R.id.content);
        boolean played = false;
        for (int i = 0; i < content.getChildCount(); i++) {
            played |= content.getChildAt(i) instanceof ConfettiView;
        }
        assertTrue(played);
    }

    @Test
    public void messagingBootstrapBuildsTheAppComponent() {
        AppComponent component = AppComponent.getInstance();
        assertEquals("bugle", component.getApplicationPrefs().getPrefsName());
        assertEquals("customize", component.getCustomizePrefs().getPrefsName());
        assertEquals("bugle_widgets", component.getWidgetPrefs().getPrefsName());
        assertTrue(component.getConfigStore() instanceof DefaultConfig);
        // The default prefs are the same object as the application prefs; subscription 1 gets its
        // own "bugle_sub_1" file.
        assertSame(component.getApplicationPrefs(), PrefsStore.getDefault());
        assertEquals("bugle_sub_1", PrefsStore.getForSubscription(1).getPrefsName());
        assertTrue(MmsManager.isEnabled());
        assertFalse(MmsManager.isForceLegacyMms());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, "com.android.messaging.receiver.SmsDeliverReceiver")));
        // The prefs version is upgraded to 1 asynchronously, so it is waited for.
        waitFor(() -> component.getApplicationPrefs().getInt("shared_preferences_version", -1) == 1);

        component.getCustomizePrefs().putString("bubble_color", "#ff0000");
        // Reading the platform "customize" file directly shows that writes through the customize
        // prefs land in real SharedPreferences.
        assertEquals("#ff0000", app.getSharedPreferences("customize", Context.MODE_PRIVATE).getString("bubble_color", null));
        // A bugle_-prefixed key with no stored value returns the given default of 7; an unprefixed
        // key throws IllegalArgumentException instead.
        assertEquals(7, ConfigStore.getInstance().getInt("bugle_max_recipients", 7));
        try {
            ConfigStore.getInstance().getInt("max_recipients", 7);
            fail("keys without the bugle_ prefix are refused");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }

    @Test
    public void sdkEventsReachTheAppsCallbacks() {
        // Power connected: the charging improver's alert hands its scan to the app's clean screen,
        // and the charging report asks for its exit ad, which the exit-ad gates refuse.
        waitFor(() -> actions().contains(Intent.ACTION_POWER_CONNECTED));
        ShadowLog.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        Intent clean = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryCleanActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals("scanning", clean.getStringExtra("improver_from"));
        assertTrue(logs(), logs().contains("Charging_Report_Interstitial_Ad_Disabled [type, "));

        // Turning the charging show on without the overlay permission brings the float-window guide.
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildActivity(ChargingShowPreviewActivity.class).setup().get()
                .findViewById(android.R.id.button1).performClick();
        // The float-window guide is started after a delay: nothing at once, then it appears after
        // 800 ms of main-looper time.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(FloatWindowPermissionGuide.class.getName(), guide.getComponent().getClassName());

        ShadowLog.clear();
        ChargingShowTracker.getInstance().getTracker().logEvent("ChargingShow_Locker_Show", false, "k", "v");
        String logs = logs();
        // The tracker puts the user-status and launcher-status pairs before the caller's k, v
        // pair, as the expected log line shows.
        assertTrue(logs, logs.contains("ChargingShow_Locker_Show [true, [userstatus, defaultuser, launcherstatus, outsidelauncher, k, v]]"));
    }

    @Test
    public void otherProcessesRunTheirOwnSetup() {
        // A single process entry with this pid; its name changes each round, so each new onCreate
        // finds itself in that process.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = android.os.Process.myPid();
        List<String> uiProcesses = Arrays.asList("emoji", "customize", "zmojilibrary");
        // Six suffixes: only the first three get lifecycle callbacks, and none of them marks the
        // application as created.
        for (String suffix : Arrays.asList("emoji", "customize", "zmojilibrary", "work", "livewallpaper", "clean")) {
            info.processName = app.getPackageName() + ":" + suffix;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(info));
            LauncherApplication remote = new LauncherApplication();
            remote.attachBaseContext(app.getBaseContext());
            remote.onCreate();
            assertEquals(suffix, remote.getFlavorCallback().getRemoteProcess());
            // The message is the suffix, so a failure names the process it happened in.
            assertEquals(suffix, uiProcesses.contains(suffix), remote.getLifecycleCallbacks() != null);
            assertFalse(remote.getFlavorCallback().isApplicationCreated());
        }
        // Sending the guide-dialog action to the main app sets the common prefs flag that is
        // checked next.
        app.sendBroadcast(new Intent("com.futurebits.zmoji.lib.intent.action.SHOW_GUIDE_DIALOG"));
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getBoolean("zmoji_show_guide_dialog", false));
        assertTrue(app.getFlavorCallback().isAdsInitialized());
    }

    /**
     * Collects every action of every registered receiver's filter; duplicates are kept and order
     * follows registration.
     */
    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            for (int i = 0; i < wrapper.getIntentFilter().countActions(); i++) {
                actions.add(wrapper.getIntentFilter().getAction(i));
            }
        }
        return actions;
    }

    /**
     * Each name gets an observer that appends the event name to one shared list, so the list keeps
     * the order of delivery across all names.
     */
    private static List<String> record(String... names) {
        List<String> events = new ArrayList<>();
        for (String name : names) {
            EventBus.addObserver(name, (eventName, event) -> events.add(eventName));
        }
        return events;
    }

    private static AppPrefs launcherPrefs() {
        return AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER);
    }

    /**
     * Joins the message of every captured log item, one per line, without tags.
     */
    private static String logs() {
        StringBuilder builder = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            builder.append(item.msg).append('\n');
        }
        return builder.toString();
    }

    /**
     * Checks the condition first, so a condition that already holds returns at once. Otherwise
     * each round drains the main looper and sleeps 20 ms, failing with "timed out" after about 10
     * seconds.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
