/*
 * Holds the top-level desktop-tip settings and the persisted counters that decide whether any tip
 * may appear now. reloadConfig reads the master switch, the daily cap, the minimum interval and
 * the priorities of four tip sources. It also activates or deactivates the GreetingTips ad
 * placement when the switch flips. Callers gate a tip on the first-launch cooldown, the daily
 * limit and the interval, then call recordShown, which updates the same preference keys those
 * checks read.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.SharedPreferences;

import java.util.Map;

public class DesktopTipsManager {

    private final AppPrefs prefs;

    private boolean masterSwitch;
    private int maxTimes;
    private long intervalMillis;
    /**
     * Defaults are greeting 10, phone master 30, smart assistant 40 and content 20.
     */
    private int screenGreetingPriority;
    private int phoneMasterPriority;
    private int smartAssistantPriority;
    private int contentPriority;

    public DesktopTipsManager() {
        prefs = AppPrefs.getInstance(AppContext.context);
        reloadConfig();
    }

    public void reloadConfig() {
        Map<String, ?> configs =
                RemoteConfig.getMap("Application", "DesktopTips");
        logConfigs(configs);

        // The old value is captured before it is overwritten. On the first call the field is still
        // false, so a config that enables the switch activates the placement during construction.
        boolean originSwitchOn = masterSwitch;

        masterSwitch = RemoteConfig.getBoolean(configs, false, "MasterSwitch");
        maxTimes = RemoteConfig.getInt(configs, 10, "MaxTimes");
        // 600 seconds by default, stored as 600,000 ms, ten minutes.
        intervalMillis = 1000L * RemoteConfig.getInt(configs, 600, "IntervalTime");
        screenGreetingPriority = RemoteConfig.getInt(configs, 10, "Priority", "ScreenGreeting");
        phoneMasterPriority = RemoteConfig.getInt(configs, 30, "Priority", "PhoneMaster");
        smartAssistantPriority = RemoteConfig.getInt(configs, 40, "Priority", "SmartAssistant");
        contentPriority = RemoteConfig.getInt(configs, 20, "Priority", "Content");

        AdConfig adConfig = AdConfig.getInstance();
        // Only a change of state acts; a reload that leaves the switch unchanged calls neither
        // activate nor deactivate.
        if (!originSwitchOn && masterSwitch) {
            adConfig.activate("GreetingTips");
        } else if (originSwitchOn && !masterSwitch) {
            adConfig.deactivate("GreetingTips");
        }
    }

    public boolean isMasterSwitchOn() {
        return masterSwitch;
    }

    /**
     * Measured from the first launch time, not from the last tip, so it is unaffected by
     * recordShown.
     */
    public boolean isWithinCooldown() {
        // 3 hours
        return System.currentTimeMillis() - DefaultHomeChecker.getFirstLaunchTime() < 10800000L;
    }

    /**
     * The count drops to 0 once the last show falls on an earlier day, so the limit resets at day
     * change without any write; with the default cap of 10, a tenth show today makes this true.
     */
    public boolean isDailyLimitReached() {
        int todayShownTimes = getTodayShowTimes();
        int limitShowTime = getMaxDailyTimes();
        Logger.log(DesktopTipsController.TAG,
                "Already shown " + todayShownTimes + " time(s) today, max daily show time: " + limitShowTime);
        return todayShownTimes >= limitShowTime;
    }

    /**
     * Strictly greater than the interval; with no stored show time the default 0 makes the check
     * pass.
     */
    public boolean isIntervalElapsed() {
        long lastShowTime = prefs.getLong("desktop_tips_last_show_time", 0L);
        return System.currentTimeMillis() - lastShowTime > getIntervalMillis();
    }

    public void recordBackToDesktop() {
        prefs.incrementAndGet("desktop_tips_back_to_desktop_times");
    }

    /**
     * The previous show time is read before it is replaced, and the back-to-desktop counter is
     * zeroed so counting restarts after each shown tip.
     */
    public void recordShown(DesktopTipsController.TipType type) {
        SharedPreferences.Editor editor = prefs.edit();
        long lastShownMillis = prefs.getLong("desktop_tips_last_show_time", 0L);
        long now = System.currentTimeMillis();
        int showTimes;
        if (DateUtil.isSameDay(lastShownMillis, now)) {
            // The value returned by incrementAndGet is taken as the new count for the log.
            showTimes = prefs.incrementAndGet("desktop_tips_today_show_times");
        } else {
            showTimes = 1;
            editor.putInt("desktop_tips_today_show_times", showTimes);
        }
        editor.putLong("desktop_tips_last_show_time", now);
        editor.putInt("desktop_tips_last_show_type", type.getCode());
        editor.putInt("desktop_tips_back_to_desktop_times", 0);
        editor.apply();

        Logger.log(DesktopTipsController.TAG,
                "Desktop tips shown the " + showTimes + "-th time today");
    }

    private int getMaxDailyTimes() {
        return maxTimes;
    }

    private long getIntervalMillis() {
        return intervalMillis;
    }

    private int getTodayShowTimes() {
        long lastShownMillis = prefs.getLong("desktop_tips_last_show_time", 0L);
        return DateUtil.isSameDay(lastShownMillis, System.currentTimeMillis()) ?
                prefs.getInt("desktop_tips_today_show_times", 0) : 0;
    }

    private void logConfigs(Map<String, ?> configs) {
        Logger.log(DesktopTipsController.TAG,
                "Configs loaded: " + configs);
    }
}
