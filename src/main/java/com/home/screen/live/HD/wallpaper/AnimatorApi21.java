package com.home.screen.live.HD.wallpaper;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Lollipop and later: the platform animates the property along the path itself.
 */
@TargetApi(21)
class AnimatorApi21 implements AnimatorStrategy {

    @Override
    public <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
