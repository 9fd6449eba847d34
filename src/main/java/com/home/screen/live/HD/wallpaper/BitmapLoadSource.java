package com.home.screen.live.HD.wallpaper;

/**
 * A loader whose source URI can be changed.
 */
public interface BitmapLoadSource extends BitmapLoader {
    void setUri(String uri);
}
