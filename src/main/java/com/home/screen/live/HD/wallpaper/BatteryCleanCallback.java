/*
 * Implemented by the app and installed through BatteryCleanManager.setCallback. When power is
 * connected, BatteryCleanManager goes on only if isVersionSupported, isEnabled and isAlertEnabled
 * all return true. It then calls onAlertShown, followed by startCleanFromScanning with the
 * running-app scan.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;

import com.tormerio.device.clean.memory.HSAppMemory;

import java.util.List;

/**
 * What the charging improver (battery clean) asks of the app.
 */
public interface BatteryCleanCallback {
    /**
     * BatteryCleanManager checks this gate first, so returning false stops the alert before
     * isEnabled or isAlertEnabled is asked.
     */
    boolean isVersionSupported();

    boolean isEnabled();

    boolean isAlertEnabled();

    void onCleanFinished();

    void onAlertShown();

    void onCleanClicked();

    void onAlertClosed();

    boolean isAlertAllowBack();

    boolean isDebugMode();

    int getIntervalTimeMinutes();

    int getFirstAlertShowTime();

    int getMinAlertShowRate();

    boolean isShowOnlyOnceBeforeUnplug();

    void logEvent(String placementName, String... params);

    void logAnalysis(String placementName, String... params);

    boolean showInterstitialAd(Activity activity);

    void onAlertDismissed();

    void startCleanFromScanning(List<HSAppMemory> scanResults);

    void startCleanFromResultAlert(boolean isFinished, List<HSAppMemory> scanResults);
}
