package com.home.screen.live.HD.wallpaper;

import android.graphics.Matrix;

/**
 * Shared matrices.
 */
class MatrixConstants {
    /** The identity matrix; setImageMatrix copies it, so it is never changed. */
    static final Matrix IDENTITY = new Matrix();
}
