package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Hooks of the build flavour. This flavour ("launcherCheese") adds nothing of its own: the hooks
 * only record that they ran.
 */
public class FlavorCallback {
    private boolean applicationCreated;
    private String remoteProcess;
    private boolean adsInitialized;

    public void onApplicationCreate(Context context) {
        applicationCreated = true;
    }

    public void onRemoteProcessCreate(String processName) {
        remoteProcess = processName;
    }

    public void initAds() {
        adsInitialized = true;
    }

    public boolean isApplicationCreated() {
        return applicationCreated;
    }

    public String getRemoteProcess() {
        return remoteProcess;
    }

    public boolean isAdsInitialized() {
        return adsInitialized;
    }
}
