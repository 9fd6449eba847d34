package com.home.screen.live.HD.wallpaper;

import android.support.v4.text.BidiFormatter;

/**
 * Wraps names and numbers so they show in the right direction inside text of the other direction;
 * delegates to the support library's BidiFormatter.
 */
public class NumberFormatter {

    private static final NumberFormatter INSTANCE = new NumberFormatter();

    public static NumberFormatter getInstance() {
        return INSTANCE;
    }

    public String format(String text, FormatOptions options) {
        if (text == null) {
            return null;
        }
        return BidiFormatter.getInstance().unicodeWrap(text, options.heuristic);
    }
}
