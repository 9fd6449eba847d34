/*
 * Sorts the current local hour into parts of the day that never overlap; hours 5 to 11 fall in
 * none of them.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.Calendar;

/**
 * Parts of the day by the phone's local hour: afternoon 12-17, evening 18-21, night 22-4.
 */
public class DayPeriod {

    public static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static boolean isAfternoon() {
        int hour = getHourOfDay();
        return hour >= 12 && hour <= 17;
    }

    public static boolean isEvening() {
        int hour = getHourOfDay();
        return hour >= 18 && hour <= 21;
    }

    public static boolean isNight() {
        int hour = getHourOfDay();
        // Night wraps past midnight, so it needs OR: hours 23 and 3 match, 5 does not.
        return hour >= 22 || hour <= 4;
    }
}
