/*
 * Keeps one shared manager whose IconCache stores the remote icon URL of each feature component in
 * a private SharedPreferences file. Each entry is keyed by the component's flattened name.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the remote icon URLs of the desktop's feature items.
 */
public class FeatureIconManager {

    private static final FeatureIconManager INSTANCE = new FeatureIconManager();

    private final IconCache iconCache = new IconCache();

    public static FeatureIconManager getInstance() {
        return INSTANCE;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    /** Icon URLs by component, kept in preferences. */
    public static class IconCache {
        private static final String PREFS_NAME = "feature_icon_cache";

        /**
         * The preferences are looked up again on each call through AppContextHolder, so that
         * holder must have a context before any save or read.
         */
        private SharedPreferences prefs() {
            return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        public void saveIconUrl(ComponentName componentName, String iconUrl) {
            // apply queues the write to disk without blocking, and the value is visible to
            // getIconUrl at once.
            prefs().edit().putString(componentName.flattenToString(), iconUrl).apply();
        }

        public String getIconUrl(ComponentName componentName) {
            // Gives null when no URL was saved for this component.
            return prefs().getString(componentName.flattenToString(), null);
        }
    }
}
