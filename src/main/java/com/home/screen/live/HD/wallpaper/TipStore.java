package com.home.screen.live.HD.wallpaper;

/**
 * The tip being shown now, by request key; one at a time.
 */
public class TipStore {

    /** Where a tip was asked for. */
    public enum Tip {
        BOOST, BOOSTPLUS, SETTING, WALLPAPER
    }

    private static String currentKey;
    private static Tip currentTip;

    public static synchronized void record(String key, Tip tip) {
        currentKey = key;
        currentTip = tip;
    }

    public static synchronized void clear() {
        currentKey = null;
        currentTip = null;
    }

    /** The tip shown now, or null. */
    public static synchronized Tip getCurrentTip() {
        return currentTip;
    }

    public static synchronized String getCurrentKey() {
        return currentKey;
    }
}
