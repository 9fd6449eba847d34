package com.home.screen.live.HD.wallpaper;

/**
 * A PrefsStore is a read/write store of values.
 */
public abstract class PrefsStore {
    /**
     * Returns the name of the preference file.
     */
    public abstract String getPrefsName();

    /**
     * Migrate preferences data based on the old version.
     */
    public abstract void onUpgrade(int oldVersion, int newVersion);

    /**
     * Reads a int value from the store.
     * @param key the name of the entry to retrieve
     * @param defaultValue the value used if the entry is not found
     * @return the int value of the key or default value
     */
    public abstract int getInt(String key, int defaultValue);

    /**
     * Reads a long value from the store.
     * @param key the name of the entry to retrieve
     * @param defaultValue the value used if the entry is not found
     * @return the long value of the key or default value
     */
    public abstract long getLong(String key, long defaultValue);

    /**
     * Reads a boolean value from the store.
     * @param key the name of the entry to retrieve
     * @param defaultValue the value used if the entry is not found
     * @return the boolean value of the key or default value
     */
    public abstract boolean getBoolean(String key, boolean defaultValue);

    /**
     * Reads a string value from the store.
     * @param key the name of the entry to retrieve
     * @param defaultValue the value used if the entry is not found
     * @return the string value of the key or default value
     */
    public abstract String getString(String key, String defaultValue);

    /**
     * Returns a store over the SharedPreferences file of the given name.
     */
    public static PrefsStore getInstance(android.content.Context context, final String name) {
        return new SharedPrefsBase(context) {
            @Override
            public String getPrefsName() {
                return name;
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * In SharedPrefsBase each writer commits on its own through apply(). There is no batching
     * across calls and no result is reported.
     */
    public abstract void putInt(String key, int value);

    public abstract void putLong(String key, long value);

    public abstract void putBoolean(String key, boolean value);

    public abstract void putString(String key, String value);

    /**
     * After removal, getters return the caller's default for this key.
     */
    public abstract void remove(String key);

    /**
     * Returns a default PrefsStore.
     */
    public static PrefsStore getDefault() {
        // Not cached here; the store always comes from AppComponent.getApplicationPrefs().
        return AppComponent.getInstance().getApplicationPrefs();
    }

    /**
     * Returns a PrefsStore for the given id.
     */
    public static PrefsStore getForSubscription(final int subId) {
        // Each call asks AppComponent for the store of subId. This class neither validates nor
        // caches the id.
        return AppComponent.getInstance().getSubscriptionPrefs(subId);
    }
}
