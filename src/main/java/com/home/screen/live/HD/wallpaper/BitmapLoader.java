package com.home.screen.live.HD.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The result type the photo viewer's image loaders deliver.
 */
public interface BitmapLoader {

    /**
     * A still bitmap or a drawable; status is 0 on success and 1 on failure.
     */
    class BitmapLoadResult {
        public Bitmap bitmap;
        public Drawable drawable;
        public int status;
    }
}
