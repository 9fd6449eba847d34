package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * A config that checks for the "bugle_" key prefix and returns the default value on get, and
 * does nothing on execute.
 */
public class DefaultConfig extends ConfigStore {

    /**
     * The context is ignored.
     */
    public DefaultConfig(Context context) {
    }

    @Override
    public void execute(Runnable runnable) {
        // Do nothing in default config.
    }

    /**
     * Every getter rejects keys without the "bugle_" prefix, even though it only returns the
     * default. A null key throws NullPointerException.
     */
    private void checkBugleKey(String key) {
        Preconditions.checkArgument(key.startsWith("bugle_"));
    }

    @Override
    public long getLong(String key, long defaultValue) {
        checkBugleKey(key);
        return defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        checkBugleKey(key);
        return defaultValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        checkBugleKey(key);
        return defaultValue;
    }

    @Override
    public String getString(String key, String defaultValue) {
        checkBugleKey(key);
        return defaultValue;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        checkBugleKey(key);
        return defaultValue;
    }
}
