package com.home.screen.live.HD.wallpaper;

import android.text.format.DateUtils;

/**
 * Formats message times: the time of day for today, the date otherwise.
 */
public class TimeFormatter {

    public static CharSequence formatTime(long time) {
        final int flags = DateUtils.isToday(time) ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(AppContext.context, time, flags);
    }
}
