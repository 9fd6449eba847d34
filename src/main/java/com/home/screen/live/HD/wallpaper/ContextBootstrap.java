package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Installs the application as the app-wide context as soon as its base context is attached.
 */
public class ContextBootstrap {
    private static Context context;

    public static void install(Context application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}
