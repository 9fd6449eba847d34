package com.home.screen.live.HD.wallpaper;

import android.support.v4.text.TextDirectionHeuristicCompat;
import android.support.v4.text.TextDirectionHeuristicsCompat;

/**
 * The text direction a NumberFormatter wraps text in; delegates to the support library's
 * TextDirectionHeuristicsCompat.
 */
public class FormatOptions {

    /** Names and numbers read left to right, as phone numbers do. */
    public static final FormatOptions DEFAULT_OPTIONS = new FormatOptions(TextDirectionHeuristicsCompat.LTR);

    final TextDirectionHeuristicCompat heuristic;

    private FormatOptions(TextDirectionHeuristicCompat heuristic) {
        this.heuristic = heuristic;
    }
}
