package com.home.screen.live.HD.wallpaper;

/**
 * The launch splash: the Launcher's window starts with the splash background, which gives way to
 * the desktop's once the welcome reaches loading.
 */
public class SplashScreen {

    public static void hide() {
        Launcher launcher = Launcher.getInstance(AppContext.context);
        if (launcher != null) {
            launcher.hideSplash();
        }
    }
}
