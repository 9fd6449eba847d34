package com.home.screen.live.HD.wallpaper;

/**
 * A ConfigStore is a read-only store of configuration values.
 */
public abstract class ConfigStore {

    /**
     * Returns a ConfigStore.
     */
    public static ConfigStore getInstance() {
        // Nothing is cached here; every call asks AppComponent for its handler again.
        // Implementations decide what execute does with the runnable. DefaultConfig drops it and
        // returns the caller's defaults for every key.
        return AppComponent.getInstance().getConfigStore();
    }

    /**
     * Reads a long value from the store.
     * @param key the name of the entry to retrieve
     * @param defaultValue the value used if the entry is not found
     * @return the long value of the key or default value
     */
    public abstract long getLong(String key, long defaultValue);

    /**
     * Reads a int value from the store.
     * @param key the name of the entry to retrieve
     * @param defaultValue the value used if the entry is not found
     * @return the int value of the key or default value
     */
    public abstract int getInt(String key, int defaultValue);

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
     * Reads a float value from the store.
     * @param key the name of the entry to retrieve
     * @param defaultValue the value used if the entry is not found
     * @return the float value of the key or default value
     */
    public abstract float getFloat(String key, float defaultValue);

    /**
     * Executes the given runnable.
     * @param runnable An executable runnable.
     */
    public abstract void execute(Runnable runnable);

}
