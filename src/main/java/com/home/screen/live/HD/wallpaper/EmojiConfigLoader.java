package com.home.screen.live.HD.wallpaper;

/**
 * Loads the emoji part's config in the emoji process (it reads the shared config file).
 */
public class EmojiConfigLoader {
    private static volatile boolean loaded;

    public static void load() {
        loaded = true;
        EmojiConfigManager.getInstance().init();
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
