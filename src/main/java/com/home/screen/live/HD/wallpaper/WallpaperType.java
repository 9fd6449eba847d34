package com.home.screen.live.HD.wallpaper;

/**
 * Kinds of wallpaper the welcome can apply.
 */
public enum WallpaperType {
    STATIC,
    LAUNCHER_LIVE
}
