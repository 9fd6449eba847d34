package com.home.screen.live.HD.wallpaper;

/**
 * Stand-in for the game centre's analytics channel: events go to the app's log-only Analytics.
 */
public class GameCenterAnalytics {

    /** params alternate names and values. */
    public static void logEvent(String event, String[] params) {
        Analytics.logEvent(event, params);
    }
}
