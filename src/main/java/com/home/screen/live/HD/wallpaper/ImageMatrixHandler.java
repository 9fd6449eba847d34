/*
 * Lets an ImageView be animated through its image matrix. prepareMatrixAnimation saves the current
 * scale type in a view tag, plus the matrix when the type is already MATRIX, then resets the view
 * to identity. setAnimatedMatrix applies each frame's matrix, and restoreOnAnimationEnd puts the
 * saved state back when the animator finishes. The tags are shared state, so prepare must run
 * before the animation ends.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class ImageMatrixHandler implements ImageMatrixOps {
    ImageMatrixHandler() {
    }

    @Override
    public void prepareMatrixAnimation(ImageView imageView) {
        ScaleType scaleType = imageView.getScaleType();
        imageView.setTag(TransitionRes.ViewIds.save_scale_type, scaleType);
        // Only a view already in MATRIX mode has a matrix worth keeping; any other type is
        // switched to MATRIX so that setImageMatrix takes effect.
        if (scaleType == ScaleType.MATRIX) {
            imageView.setTag(TransitionRes.ViewIds.save_image_matrix, imageView.getImageMatrix());
        } else {
            imageView.setScaleType(ScaleType.MATRIX);
        }
        imageView.setImageMatrix(MatrixConstants.IDENTITY);
    }

    @Override
    public void setAnimatedMatrix(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    @Override
    public void restoreOnAnimationEnd(final ImageView imageView, Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            // Puts back the saved scale type and matrix once the animation ends
            @Override
            public void onAnimationEnd(Animator animator) {
                ScaleType scaleType = (ScaleType) imageView.getTag(TransitionRes.ViewIds.save_scale_type);
                imageView.setScaleType(scaleType);
                imageView.setTag(TransitionRes.ViewIds.save_scale_type, null);
                if (scaleType == ScaleType.MATRIX) {
                    imageView.setImageMatrix((Matrix) imageView.getTag(TransitionRes.ViewIds.save_image_matrix));
                    imageView.setTag(TransitionRes.ViewIds.save_image_matrix, null);
                }
                // Removing itself keeps the restore from running again if the animator is reused.
                animator.removeListener(this);
            }
        });
    }
}
