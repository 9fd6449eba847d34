/*
 * Reads the PhoneMaster section of the desktop-tip config (enabled flag, interval and daily cap)
 * and records each showing in app preferences. A showing stores the daily count, the time and the
 * type code; the count restarts at 1 when the previous show was on another day.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PhoneMasterManager {

    private final AppPrefs prefs;

    private boolean enabled;
    private long intervalMillis;
    private int maxTimes;

    public PhoneMasterManager() {
        prefs = AppPrefs.getInstance(AppContext.context);
        reloadConfig();
    }

    public void reloadConfig() {
        Map<String, ?> configs = RemoteConfig.getMap(
                        "Application",
                        "DesktopTips",
                        "PhoneMaster");
        enabled = RemoteConfig.getBoolean(configs, false, "PhoneMasterEnabled");
        // 1200 seconds by default, that is 1,200,000 ms or twenty minutes.
        intervalMillis = 1000L * RemoteConfig.getInt(configs, 1200, "IntervalTime");
        maxTimes = RemoteConfig.getInt(configs, 4, "MaxTimes");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void recordShown(PhoneMasterType type) {
        SharedPreferences.Editor editor = prefs.edit();
        long last = prefs.getLong("phone_master_last_show_time", 0L);
        long now = System.currentTimeMillis();
        // Compares with the stored time before it is overwritten below; same-day shows go through
        // incrementAndGet rather than the editor.
        if (DateUtil.isSameDay(last, now)) {
            prefs.incrementAndGet("phone_master_today_show_times");
        } else {
            editor.putInt("phone_master_today_show_times", 1);
        }
        editor.putLong("phone_master_last_show_time", now);
        editor.putInt("phone_master_last_show_type", type.getCode());
        editor.apply();
    }

    /**
     * The code, not the ordinal, is what recordShown persists as the last shown type.
     */
    public enum PhoneMasterType {
        JUNK_CLEANER(0),
        CPU_COOLER(1),
        BOOST(2),
        BATTERY(3);

        /**
         * An unmodifiable list of the constants in declaration order; typeCount is therefore 4.
         */
        private static final List<PhoneMasterType> allTypes = Collections.unmodifiableList(Arrays.asList(values()));
        private static final int typeCount = allTypes.size();
        private static final Random random = new Random();

        private int code;

        PhoneMasterType(int code) {
            this.code = code;
        }

        int getCode() {
            return code;
        }
    }
}
