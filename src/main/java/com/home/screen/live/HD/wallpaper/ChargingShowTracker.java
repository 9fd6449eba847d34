package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.provider.Settings;

/**
 * Charging-show feature: holds the app's EventTracker and passes the feature's events to it.
 */
public class ChargingShowTracker {
    private static final ChargingShowTracker INSTANCE = new ChargingShowTracker();
    private EventTracker tracker;

    public static ChargingShowTracker getInstance() {
        return INSTANCE;
    }

    public void setTracker(EventTracker tracker) {
        this.tracker = tracker;
    }

    public EventTracker getTracker() {
        return tracker;
    }

    /**
     * The charging show draws over other apps, so it needs that permission.
     */
    public boolean hasPermission() {
        Context context = AppContextHolder.getContext();
        return Settings.canDrawOverlays(context);
    }

    /** Asks the app to guide the user to the overlay permission the charging show needs. */
    public void requestFloatWindowPermission(Context context) {
        if (tracker != null) {
            tracker.requestFloatWindowPermission(context);
        }
    }

    public void logEvent(String eventName) {
        if (tracker != null) {
            tracker.logEvent(eventName);
        }
    }

    public void logEventValues(String[] values) {
        if (tracker != null) {
            tracker.logAnalysis(values);
        }
    }

    public boolean isCurrentStyle(String styleId) {
        return styleId != null && styleId.equals(AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getString("charging_show_style", null));
    }
}
