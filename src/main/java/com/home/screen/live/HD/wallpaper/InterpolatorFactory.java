package com.home.screen.live.HD.wallpaper;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Bezier-curve interpolators from their control points.
 */
public class InterpolatorFactory {
    /**
     * A cubic Bezier curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2).
     */
    public static Interpolator create(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

    /**
     * A quadratic Bezier curve from (0,0) to (1,1) with control point (x,y).
     */
    public static Interpolator create(float controlX, float controlY) {
        return new PathInterpolator(controlX, controlY);
    }
}
