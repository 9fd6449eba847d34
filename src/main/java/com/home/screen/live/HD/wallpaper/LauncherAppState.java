/*
 * Keeps one lazily created launcher state per process, holding a settings object and two upgraders
 * that each track a data version under their own preference key. getInstance creates it under the
 * class lock, getInstanceNoCreate only reads it, and onTerminate clears it so the next getInstance
 * builds a fresh one.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * The launcher's app-wide state: settings, data upgraders, the current theme and wallpaper.
 */
public class LauncherAppState {
    private static LauncherAppState instance;

    private final LauncherSettings settings = new LauncherSettings();
    private final Upgrader workspaceUpgrader = new Upgrader("workspace_data_version");
    private final Upgrader appsUpgrader = new Upgrader("apps_data_version");

    /**
     * Brings stored data to the current version code; records the version it upgraded to.
     */
    public static class Upgrader {
        private final String key;

        Upgrader(String key) {
            this.key = key;
        }

        public void upgrade() {
            int current = AppContextHolder.getVersionInfo().versionCode;
            AppPrefs prefs = AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER);
            // A missing key reads as -1, so the first run always stores the current code; an equal
            // or higher stored value is left alone. Stored 41 with current 42 writes 42.
            if (prefs.getInt(key, -1) < current) {
                prefs.putInt(key, current);
            }
        }
    }

    public static synchronized LauncherAppState getInstance() {
        if (instance == null) {
            instance = new LauncherAppState();
        }
        return instance;
    }

    /**
     * Returns null before the first getInstance or after onTerminate.
     */
    public static synchronized LauncherAppState getInstanceNoCreate() {
        return instance;
    }

    public LauncherSettings getSettings() {
        return settings;
    }

    public Upgrader getWorkspaceUpgrader() {
        return workspaceUpgrader;
    }

    public Upgrader getAppsUpgrader() {
        return appsUpgrader;
    }

    public void onTerminate() {
        // Uses the same class monitor as the static synchronized getters, so clearing cannot
        // interleave with creation.
        synchronized (LauncherAppState.class) {
            instance = null;
        }
    }

    /**
     * No theme package is applied in this build, so there is no current theme.
     */
    public ThemeInfo getCurrentTheme() {
        return null;
    }

    public static boolean isOwnLiveWallpaper(String className) {
        Context context = AppContextHolder.getContext();
        // Any class under the package prefix matches.
        return className != null && className.startsWith(context.getPackageName());
    }

    public String getLiveWallpaperName() {
        // Gives "None" when no name was stored.
        return AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).getString("live_wallpaper_name", "None");
    }
}
