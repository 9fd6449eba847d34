package com.home.screen.live.HD.wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

/**
 * A loaded image: a still bitmap or an animated frame sequence. release() frees it.
 */
public class ImageResource {
    private Bitmap bitmap;
    private FrameSequence frameSequence;

    ImageResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    ImageResource(FrameSequence frameSequence) {
        this.frameSequence = frameSequence;
    }

    /**
     * A new drawable each call: a FrameSequenceDrawable for an animated image, else a
     * BitmapDrawable. Null once released.
     */
    public Drawable getDrawable(Resources resources) {
        if (frameSequence != null) {
            return new FrameSequenceDrawable(frameSequence);
        }
        return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
    }

    public void release() {
        bitmap = null;
        frameSequence = null;
    }
}
