package com.home.screen.live.HD.wallpaper;

import java.util.Calendar;

/**
 * Calendar-day helpers in the device's time zone.
 */
public class DateUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * True when both times fall on the same calendar day.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Number of calendar days between the two times (midnight to midnight), never negative.
     */
    public static int daysBetween(long time1, long time2) {
        long start1 = startOfDay(time1);
        long start2 = startOfDay(time2);
        return (int) Math.round(Math.abs(start1 - start2) / (double) DAY_MILLIS);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
