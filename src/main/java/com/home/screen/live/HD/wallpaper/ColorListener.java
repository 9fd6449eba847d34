package com.home.screen.live.HD.wallpaper;

/**
 * Receives a colour picked from the palette or the free picker.
 */
public interface ColorListener {
    void onColorSelected(int color);
}
