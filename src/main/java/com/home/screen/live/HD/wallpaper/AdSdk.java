package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK (AcbAds): it keeps its settings and event listener but never loads an
 * ad. start() reports a "sdk_started" event to the listener.
 */
public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private EventListener eventListener;
    private Context context;
    private int restrictionLevel;
    private int restrictionType;
    private volatile boolean started;

    public interface EventListener {
        void onEvent(String event, Bundle bundle);
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context appContext) {
        context = appContext;
    }

    public void setDataRestriction(int level, int type) {
        restrictionLevel = level;
        restrictionType = type;
    }

    public int getRestrictionLevel() {
        return restrictionLevel;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void start() {
        started = true;
        if (eventListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("restriction", String.valueOf(restrictionLevel));
            eventListener.onEvent("sdk_started", bundle);
        }
    }

    public boolean isStarted() {
        return started;
    }
}
