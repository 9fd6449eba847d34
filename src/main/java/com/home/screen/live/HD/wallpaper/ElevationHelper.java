package com.home.screen.live.HD.wallpaper;

import android.view.View;

/**
 * Sets a view's elevation in pixels.
 */
public class ElevationHelper {

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}
