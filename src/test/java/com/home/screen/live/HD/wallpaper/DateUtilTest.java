package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void daysFollowTheCalendarNotTwentyFourHourSpans() {
        long lateEvening = at(2026, Calendar.MARCH, 9, 23, 30);
        long nextMorning = at(2026, Calendar.MARCH, 10, 0, 30);
        long sameDayEarly = at(2026, Calendar.MARCH, 9, 0, 1);
        // One hour apart across midnight: another day (the unlock counter starts again).
        assertFalse(DateUtil.isSameDay(lateEvening, nextMorning));
        assertEquals(1, DateUtil.daysBetween(nextMorning, lateEvening));
        // Almost 24 hours apart on one date: the same day.
        assertTrue(DateUtil.isSameDay(sameDayEarly, lateEvening));
        assertEquals(0, DateUtil.daysBetween(lateEvening, sameDayEarly));
        // Order does not matter; a never-stored time (0) is many days ago.
        assertEquals(31, DateUtil.daysBetween(at(2026, Calendar.FEBRUARY, 6, 12, 0), lateEvening));
        assertEquals(31, DateUtil.daysBetween(lateEvening, at(2026, Calendar.FEBRUARY, 6, 12, 0)));
        assertTrue(DateUtil.daysBetween(nextMorning, 0L) > 20000);
    }
}
