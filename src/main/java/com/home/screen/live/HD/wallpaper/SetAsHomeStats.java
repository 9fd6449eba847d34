package com.home.screen.live.HD.wallpaper;

/**
 * Stands in for the set-as-home analytics of the original app: the funnel events (shown,
 * clicked, succeeded, pages viewed) are only written to the log.
 */
public class SetAsHomeStats {
    private static final String EVENT = "SetAsHome_Stats";

    public static void logOpen() {
        Analytics.logEvent(EVENT, "type", "Open");
    }

    public static void logPageViewed() {
        Analytics.logEvent(EVENT, "type", "PageViewed");
    }

    public static void logSlideLeft() {
        Analytics.logEvent(EVENT, "type", "SlideLeft");
    }

    public static void logSlideOther() {
        Analytics.logEvent(EVENT, "type", "SlideOther");
    }

    public static void logShow() {
        Analytics.logEvent(EVENT, "type", "Show");
    }

    public static void logClick() {
        Analytics.logEvent(EVENT, "type", "Click");
    }

    public static void logSuccess() {
        Analytics.logEvent(EVENT, "type", "Success");
    }

    /**
     * The analytics test group of this user; there is one group.
     */
    public static int getUserGroup() {
        return 0;
    }
}
