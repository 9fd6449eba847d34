package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * One SharedPreferences file, with counters and run-once / run-limited-times helpers that keep
 * their state in the same file.
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    private AppPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The app's default preference file.
     */
    public static AppPrefs getInstance() {
        return getInstance(AppContext.PREFS_DEFAULT);
    }

    /**
     * The app's default preference file.
     */
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context.getSharedPreferences(AppContext.PREFS_DEFAULT, Context.MODE_PRIVATE));
    }

    /**
     * The preference file with the given name.
     */
    public static AppPrefs getInstance(String fileName) {
        return new AppPrefs(AppContext.context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * An editor for several changes at once; the caller applies it.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    /**
     * Adds one to the int stored under the key (0 when absent) and returns the new value.
     */
    public synchronized int incrementAndGet(String key) {
        int value = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, value).apply();
        return value;
    }

    /**
     * The list stored under the key, empty when there is none.
     */
    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        String json = prefs.getString(key, null);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            Logger.w("AppPrefs", "Bad string list under " + key);
        }
        return list;
    }

    public void putStringList(String key, List<String> list) {
        prefs.edit().putString(key, new JSONArray(list).toString()).apply();
    }

    /**
     * Runs the action only the first time this key is used; the key is then stored as true.
     */
    public void doOnce(Runnable action, String key) {
        synchronized (this) {
            if (prefs.getBoolean(key, false)) {
                return;
            }
            prefs.edit().putBoolean(key, true).apply();
        }
        action.run();
    }

    /**
     * Runs the action at most {@code limit} times over all calls with this key; the key holds
     * the number of runs so far.
     */
    public void doLimitedTimes(Runnable action, String key, int limit) {
        synchronized (this) {
            int count = prefs.getInt(key, 0);
            if (count >= limit) {
                return;
            }
            prefs.edit().putInt(key, count + 1).apply();
        }
        action.run();
    }

    /**
     * Runs the action on the first {@code times} calls with this key, as doLimitedTimes does.
     */
    public void runAtCount(Runnable action, String key, int times) {
        doLimitedTimes(action, key, times);
    }
}
