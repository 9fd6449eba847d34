package com.home.screen.live.HD.wallpaper;

/**
 * Stand-in for the start-up of the ad SDK. There is no ad network, so it only records that it ran.
 */
public class AdSdkInitializer {

    private static final AdSdkInitializer INSTANCE = new AdSdkInitializer();

    private boolean initialized;

    public static AdSdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (!initialized) {
            initialized = true;
            Logger.d("AdSdkInitializer", "ad sdk initialized (stand-in, no ad network)");
        }
    }
}
