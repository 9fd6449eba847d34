package com.home.screen.live.HD.wallpaper;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Builds an animator that moves a point property along a path, per platform level.
 */
interface AnimatorStrategy {
    <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path);
}
