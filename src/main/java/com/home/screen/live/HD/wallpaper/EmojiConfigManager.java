package com.home.screen.live.HD.wallpaper;

/**
 * Emoji store settings from the config: whether the store is on and where its packs come from.
 */
public class EmojiConfigManager {
    private static final EmojiConfigManager INSTANCE = new EmojiConfigManager();
    private volatile boolean initialized;
    private boolean storeEnabled;

    public static EmojiConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        storeEnabled = RemoteConfig.getBoolean(true, "Application", "EmojiStore", "Enabled");
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isStoreEnabled() {
        return storeEnabled;
    }
}
