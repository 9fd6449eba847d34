/*
 * Implements every PrefsStore read and write on the SharedPreferences file named by the subclass's
 * getPrefsName(), opened in private mode. Each write uses a fresh editor and apply(), which
 * updates memory at once and writes to disk asynchronously. Subclasses supply only the file name
 * and the upgrade hook.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PrefsStore that serves data based on {@link android.content.SharedPreferences}.
 */
public abstract class SharedPrefsBase extends PrefsStore {
    private final Context context;

    public SharedPrefsBase(final Context context) {
        this.context = context;
    }

    @Override
    public int getInt(String key, final int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, final boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    @Override
    public String getString(String key, final String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        // Because apply() has already updated memory, a read straight after this call sees the new
        // value, even before it reaches disk.
        editor.apply();
    }

    @Override
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        editor.apply();
    }

    private SharedPreferences getSharedPreferences() {
        // The file is looked up on every call rather than held in a field, so getPrefsName() is
        // consulted each time.
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }
}
