package com.home.screen.live.HD.wallpaper;

/**
 * What a call-flash theme card hears about its preview and its theme's download.
 */
public interface ThemeCardCallback {
    void onPreviewChanged(boolean preview);

    int getViewType();

    void onProgress(int theme, long loaded, long total);

    void onComplete(int theme, long loaded, long total);
}
