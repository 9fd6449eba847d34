/*
 * Chooses one path-animator strategy when the class loads, by platform version, and routes every
 * createPathAnimator call to it. Callers get an ObjectAnimator that moves a PointF property along
 * a Path without checking the version themselves.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

/**
 * Animator Helper
 */
public class AnimatorHelper {

    private static AnimatorStrategy animatorImpl;

    static {
        // Lollipop is the split point; older devices get the legacy strategy for the whole process
        // lifetime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animatorImpl = new AnimatorApi21();
        } else {
            animatorImpl = new AnimatorLegacy();
        }
    }

    public static <T> ObjectAnimator createPathAnimator(T target,
                                                        Property<T, PointF> property, Path path) {
        return animatorImpl.createPathAnimator(target, property, path);
    }
}
