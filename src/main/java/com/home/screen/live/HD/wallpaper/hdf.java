package com.home.screen.live.HD.wallpaper;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An animated GIF as a drawable, as Glide decodes it for the magic emoji and charging-show
 * screens (see GifGlideModule).
 */
public class hdf extends GifDrawable {
    public hdf(File file) throws IOException {
        super(file);
    }

    public hdf(byte[] bytes) throws IOException {
        super(bytes);
    }

    /**
     * Starts the animation over from its first frame.
     */
    public void yU() {
        reset();
    }
}
