/*
 * Animates a Rect by moving each edge separately from start to end by the fraction. create returns
 * the platform RectEvaluator on Lollipop and later, and this class on older platforms.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.RectEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluatorCompat implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Rects, or the cast throws ClassCastException.
        return interpolateRect(fraction, (Rect) startValue, (Rect) endValue);
    }

    /**
     * Get rect evaluator compat. Uses the platform {@link RectEvaluator} when supported and
     * this custom rect evaluator otherwise.
     * @return rect evaluator
     */
    public static TypeEvaluator<Rect> create() {
        return SmsAppState.isAtLeastLollipop() ? new RectEvaluator() : new RectEvaluatorCompat();
    }

    public Rect interpolateRect(float fraction, Rect startValue, Rect endValue) {
        // For start left 0, end left 100 and fraction 0.25: 0 + (int) 25.0 = 25. The int cast
        // truncates toward zero, so a fraction of 0.99 over a distance of 10 gives 9, not 10.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom
                + (int) ((endValue.bottom - startValue.bottom) * fraction);
        // Each call returns a new Rect, and both input Rects are left unchanged.
        return new Rect(left, top, right, bottom);
    }
}
