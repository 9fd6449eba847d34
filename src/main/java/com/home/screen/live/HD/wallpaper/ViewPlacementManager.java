package com.home.screen.live.HD.wallpaper;

import android.view.ViewGroup;

/**
 * Shows banner ads in a container (stand-in for the ad service: no ad is ever ready, so the
 * container stays as it is; only the request is remembered).
 */
public class ViewPlacementManager {
    private static final ViewPlacementManager INSTANCE = new ViewPlacementManager();
    private ViewGroup container;

    public static ViewPlacementManager getInstance() {
        return INSTANCE;
    }

    public void attachAd(ViewGroup adContainer, int placementType) {
        container = adContainer;
        Logger.d("ViewPlacementManager", "no ad for placement type " + placementType);
    }

    public void detachAd() {
        container = null;
    }
}
