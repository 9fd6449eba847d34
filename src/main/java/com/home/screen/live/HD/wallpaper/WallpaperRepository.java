/*
 * Holds, as a lazily created process-wide singleton, the name of the current wallpaper; it starts
 * as DEFAULT_NAME and, among the code shown, only the package-private setter changes it.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * The app's wallpapers; the current one is the one last applied.
 */
public class WallpaperRepository {
    public static final String DEFAULT_NAME = "default";
    private static WallpaperRepository instance;

    private String currentName = DEFAULT_NAME;

    public static synchronized WallpaperRepository getInstance() {
        if (instance == null) {
            instance = new WallpaperRepository();
        }
        return instance;
    }

    public String getCurrentName() {
        return currentName;
    }

    void setCurrentName(String name) {
        currentName = name;
    }
}
