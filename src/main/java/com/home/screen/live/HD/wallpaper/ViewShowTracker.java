/*
 * Keeps the names of shown views in one synchronized set, so a name shown twice is cleared by one
 * dismiss, and dismissing an unknown name does nothing.
 */
package com.home.screen.live.HD.wallpaper;

import java.util.HashSet;
import java.util.Set;

/**
 * Which full-screen feature views are showing now.
 */
public class ViewShowTracker {
    private static final Set<String> SHOWING = new HashSet<>();

    public static synchronized void onShow(String view) {
        SHOWING.add(view);
    }

    public static synchronized void onDismiss(String view) {
        SHOWING.remove(view);
    }

    public static synchronized boolean isShowing(String view) {
        return SHOWING.contains(view);
    }
}
