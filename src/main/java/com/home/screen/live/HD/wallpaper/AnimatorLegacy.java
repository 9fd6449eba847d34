/*
 * Builds a path animator by hand from PathMeasure: each animation fraction is turned into a
 * distance along the path, and the point at that distance is what the property receives.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Before Lollipop: the point at each fraction is read from the path's length with PathMeasure.
 */
class AnimatorLegacy implements AnimatorStrategy {

    @Override
    public <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        // With forceClosed false, an open path is measured as drawn, with no closing segment;
        // PathMeasure follows only the path's first contour.
        final PathMeasure measure = new PathMeasure(path, false);
        final float length = measure.getLength();
        final float[] pos = new float[2];
        // The evaluator ignores start and end and uses the fraction alone: at length 200 and
        // fraction 0.25 it reads the point 50 units along.
        TypeEvaluator<PointF> evaluator = (fraction, start, end) -> {
            measure.getPosTan(length * fraction, pos, null);
            return new PointF(pos[0], pos[1]);
        };
        // The start and end points are copied into new PointF objects, so later writes to the
        // shared pos array leave them unchanged.
        measure.getPosTan(0, pos, null);
        PointF start = new PointF(pos[0], pos[1]);
        measure.getPosTan(length, pos, null);
        PointF end = new PointF(pos[0], pos[1]);
        return ObjectAnimator.ofObject(target, property, evaluator, start, end);
    }
}
