package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * The icon of a shortcut; delegates to the support library's IconCompat.
 */
public class IconCompat {

    final android.support.v4.graphics.drawable.IconCompat icon;

    private IconCompat(android.support.v4.graphics.drawable.IconCompat icon) {
        this.icon = icon;
    }

    public static IconCompat createWithResource(Context context, int resId) {
        return new IconCompat(android.support.v4.graphics.drawable.IconCompat.createWithResource(context, resId));
    }
}
