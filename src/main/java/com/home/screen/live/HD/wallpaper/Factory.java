package com.home.screen.live.HD.wallpaper;

/**
 * The messaging factory: set up once at start, with caches that can be dropped.
 */
public abstract class Factory {

    public static Factory getInstance() {
        return AppComponent.getInstance().getFactory();
    }

    public abstract void initialize();

    public abstract void clearCache();
}
