package com.home.screen.live.HD.wallpaper;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background; null removes it.
 */
public class BackgroundUtils {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
