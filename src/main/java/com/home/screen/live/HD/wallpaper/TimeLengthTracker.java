package com.home.screen.live.HD.wallpaper;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Time spent on each page (desktop, app drawer, features), accumulated in milliseconds between
 * onPageStart and onPageEnd, and reset after each report.
 */
public class TimeLengthTracker {
    private static final Map<String, Long> TIMES = new HashMap<>();
    private static final String[] USEFUL_FEATURES = {"Boost", "Battery", "CpuCooler", "Junk"};
    private static String currentPage;
    private static long pageStart;

    public static synchronized void onPageStart(String pageId) {
        update();
        currentPage = pageId;
        pageStart = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPageEnd(String pageId) {
        if (pageId != null && pageId.equals(currentPage)) {
            update();
            currentPage = null;
        }
    }

    /**
     * Adds the time of the open page up to now.
     */
    public static synchronized void update() {
        if (currentPage != null) {
            long now = SystemClock.elapsedRealtime();
            Long time = TIMES.get(currentPage);
            TIMES.put(currentPage, (time == null ? 0 : time) + now - pageStart);
            pageStart = now;
        }
    }

    public static synchronized long getTime(String pageId) {
        Long time = TIMES.get(pageId);
        return time == null ? 0 : time;
    }

    public static long getDesktopTime() {
        return getTime("Desktop");
    }

    public static synchronized long getUsefulFeatureTime() {
        long total = 0;
        for (String feature : USEFUL_FEATURES) {
            total += getTime(feature);
        }
        return total;
    }

    /**
     * The bucket, in minutes, of a time in milliseconds.
     */
    public static String format(DurationBucket bucket, long timeMillis) {
        return bucket.getBucket((int) (timeMillis / 60000));
    }

    public static synchronized void reset() {
        TIMES.clear();
    }
}
