package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Steps of animating an ImageView's image matrix: prepare the view, apply each frame's matrix,
 * and put the view back when the animation ends.
 */
interface ImageMatrixOps {
    void prepareMatrixAnimation(ImageView imageView);

    void setAnimatedMatrix(ImageView imageView, Matrix matrix);

    void restoreOnAnimationEnd(ImageView imageView, Animator animator);
}
