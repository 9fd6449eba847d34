package com.home.screen.live.HD.wallpaper;

/**
 * What the photo viewer's fragments see of a loader: the id it was started with.
 */
public interface Loader<D> {
    int getId();
}
