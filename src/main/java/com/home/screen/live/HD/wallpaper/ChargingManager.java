package com.home.screen.live.HD.wallpaper;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * Charging feature: started at launch, it follows the charging state for the charging screens;
 * power connected and disconnected reach the charging report and the charging improver.
 */
public class ChargingManager {
    private static final ChargingManager INSTANCE = new ChargingManager();
    private volatile boolean started;

    public static ChargingManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        ReceiverRegistrar.register(AppContextHolder.getContext(), (context, intent) -> {
            boolean connected = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
            ChargingReportManager.getInstance().onPowerChanged(connected);
            if (connected) {
                BatteryCleanManager.getInstance().onPowerConnected(context);
            }
        }, filter);
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
