package com.home.screen.live.HD.wallpaper;

import com.home.sms.messages.emoji.R;

/**
 * Picks the animation the set-as-home guide shows under its text.
 */
public class LayoutSelector {

    /** The guide animations there are. */
    public enum LayoutOption {
        LOTTIE_GUIDE(R.layout.nn);

        final int layoutResId;

        LayoutOption(int layoutResId) {
            this.layoutResId = layoutResId;
        }
    }

    private static LayoutOption current = LayoutOption.LOTTIE_GUIDE;

    /** Picks the option again; with one option the pick stays. */
    public static void refresh() {
        current = LayoutOption.values()[0];
    }

    public static LayoutOption current() {
        return current;
    }

    public static int getLayoutResId() {
        return current.layoutResId;
    }
}
