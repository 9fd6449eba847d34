package com.home.screen.live.HD.wallpaper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holders of the messaging components that AppComponent hands out.
 */
public class Components {

    /**
     * The factory built at start. initialize marks it ready; clearCache drops cached objects.
     */
    public static class Factory extends com.home.screen.live.HD.wallpaper.Factory {
        private final Map<String, Object> cache = new HashMap<>();
        private boolean initialized;

        @Override
        public void initialize() {
            initialized = true;
        }

        public boolean isInitialized() {
            return initialized;
        }

        public synchronized void put(String key, Object value) {
            cache.put(key, value);
        }

        @Override
        public synchronized void clearCache() {
            cache.clear();
        }
    }
}
