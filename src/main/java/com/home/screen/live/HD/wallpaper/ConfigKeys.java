package com.home.screen.live.HD.wallpaper;

/**
 * Root of the app's own keys in the config.
 */
public class ConfigKeys {

    public static String getRoot() {
        return "Application";
    }
}
