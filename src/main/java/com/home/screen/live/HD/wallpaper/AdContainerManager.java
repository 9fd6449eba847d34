package com.home.screen.live.HD.wallpaper;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the banner ad service of in-app containers: it never has an ad, so the container stays
 * hidden.
 */
public class AdContainerManager {

    private static final AdContainerManager INSTANCE = new AdContainerManager();

    public static AdContainerManager getInstance() {
        return INSTANCE;
    }

    /** No ad is ready, so nothing is added and the container is hidden. */
    public void show(ViewGroup container, int count) {
        container.setVisibility(View.GONE);
    }

    public void clear() {
    }
}
