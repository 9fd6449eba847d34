/*
 * Bridges SharedPreferences changes to a ContentObserver: registerObserver wraps the observer in a
 * change listener on the common prefs file that fires only for the given key.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.database.ContentObserver;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls a ContentObserver when a key of the common prefs changes.
 */
public class PreferenceObservers {
    private static final Map<ContentObserver, SharedPreferences.OnSharedPreferenceChangeListener> LISTENERS = new HashMap<>();

    public static void registerObserver(final ContentObserver observer, final String key) {
        SharedPreferences prefs = AppContextHolder.getContext()
                .getSharedPreferences(AppContext.PREF_FILE_COMMON, Context.MODE_PRIVATE);
        SharedPreferences.OnSharedPreferenceChangeListener listener = (sharedPreferences, changedKey) -> {
            if (key.equals(changedKey)) {
                // No URI is passed, so the observer's onChange receives null.
                observer.dispatchChange(false, null);
            }
        };
        // SharedPreferences holds its listeners only weakly, so this map's strong reference keeps
        // the lambda alive; the lock guards the map shared across callers.
        synchronized (LISTENERS) {
            LISTENERS.put(observer, listener);
        }
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }
}
