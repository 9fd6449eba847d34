/*
 * Declares the callbacks a host supplies: float-window permission requests, attaching and
 * detaching an ad into a container, show and dismiss notifications, and event logging with
 * optional key-value pairs and a once-only flag.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.ViewGroup;

public interface EventTracker {

    void requestFloatWindowPermission(Context context);

    void attachAd(ViewGroup container);
    void logAnalysis(String... keyValuePairs);
    void logEvent(String eventName);
    void logEvent(String eventName, String... keyValuePairs);
    void logEvent(String eventName, boolean onlyOnce);
    void logEvent(String eventName, boolean onlyOnce, String... keyValuePairs);
    void onShow();

    void onDismiss();

    void detachAd();
}
