package com.fenrarex.launcher.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.Logger;

/**
 * The app's notification listener: the system binds it once the user grants notification access.
 */
public class NotificationServiceV18 extends NotificationListenerService {
    public static final String TAG = "NotificationServiceV18";

    /**
     * Turns the listener component off and on again, so the system binds it anew.
     */
    public static void toggleNotificationListenerService() {
        Context context = AppContext.context;
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, NotificationServiceV18.class);
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onListenerConnected() {
        Logger.d(TAG, "Notification listener connected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.d(TAG, "Notification posted by " + sbn.getPackageName());
    }
}
