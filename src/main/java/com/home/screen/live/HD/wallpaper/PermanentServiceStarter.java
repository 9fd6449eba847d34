/*
 * Keeps the settings given by init, and on start launches PermanentService and then calls the
 * callback's yU if one was given, so init has to run before start for that call to happen;
 * isStarted reports whether start has run in this process.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;

import com.tormerio.device.permanent.PermanentService;

/**
 * Configures and starts the device SDK's keep-alive service.
 */
public class PermanentServiceStarter {
    private static boolean[] options;
    private static String channelName;
    private static PermanentService.aux callback;
    /**
     * volatile so a thread other than the one that called start sees the flag.
     */
    private static volatile boolean started;

    public static void init(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f,
            boolean g, boolean h, String notificationChannel, PermanentService.aux aux) {
        options = new boolean[]{a, b, c, d, e, f, g, h};
        channelName = notificationChannel;
        callback = aux;
    }

    public static void start() {
        Context context = AppContextHolder.getContext();
        context.startService(new Intent(context, PermanentService.class));
        started = true;
        if (callback != null) {
            callback.yU();
        }
    }

    public static boolean isStarted() {
        return started;
    }
}
