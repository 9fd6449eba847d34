package com.home.screen.live.HD.wallpaper;

import android.graphics.Bitmap;

/**
 * The bitmap an image request produced.
 */
public class ImageResult {

    private final Bitmap bitmap;

    public ImageResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
