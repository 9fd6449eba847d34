package com.home.screen.live.HD.wallpaper;

/**
 * Applies the app's default wallpaper to the home screen at the end of the welcome.
 */
public class WallpaperSession {
    private static WallpaperSession instance;

    private WallpaperType wallpaperType = WallpaperType.STATIC;

    public static synchronized WallpaperSession getInstance() {
        if (instance == null) {
            instance = new WallpaperSession();
        }
        return instance;
    }

    /** Shows the bundled default wallpaper behind the desktop of the running Launcher. */
    public void applyWallpaper() {
        Launcher launcher = Launcher.getInstance(AppContext.context);
        if (launcher != null) {
            launcher.setDesktopWallpaper(com.home.sms.messages.emoji.R.drawable.default_wallpaper);
        }
        wallpaperType = WallpaperType.STATIC;
        WallpaperRepository.getInstance().setCurrentName(WallpaperRepository.DEFAULT_NAME);
    }

    public WallpaperType getWallpaperType() {
        return wallpaperType;
    }
}
