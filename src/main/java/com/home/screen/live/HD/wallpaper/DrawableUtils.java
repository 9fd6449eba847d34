package com.home.screen.live.HD.wallpaper;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * Solid rounded backgrounds drawn in code, optionally with a touch ripple.
 */
public class DrawableUtils {
    private static final int DEFAULT_RIPPLE_COLOR = 0x33000000;

    /**
     * A rectangle of the color with corners of the given radius (px).
     *
     * @param ripple whether touches show a ripple over it
     */
    public static Drawable createRoundedDrawable(int color, float radius, boolean ripple) {
        return createBackground(color, DEFAULT_RIPPLE_COLOR, radius, false, ripple);
    }

    /**
     * A rectangle (or an oval) of the color with corners of the given radius (px).
     *
     * @param rippleColor color of the ripple when ripple is true
     */
    public static Drawable createBackground(int color, int rippleColor, float radius, boolean oval, boolean ripple) {
        GradientDrawable shape = shape(color, radius, oval);
        if (!ripple) {
            return shape;
        }
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, shape(0xFFFFFFFF, radius, oval));
    }

    /**
     * Like {@link #createBackground} with a 1px border of borderColor; the ripple, when shown, is the default one.
     */
    public static Drawable createBorderedDrawable(int color, int borderColor, float radius, boolean oval, boolean ripple) {
        GradientDrawable shape = shape(color, radius, oval);
        shape.setStroke(1, borderColor);
        if (!ripple) {
            return shape;
        }
        return new RippleDrawable(ColorStateList.valueOf(DEFAULT_RIPPLE_COLOR), shape, shape(0xFFFFFFFF, radius, oval));
    }

    private static GradientDrawable shape(int color, float radius, boolean oval) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shape.setColor(color);
        if (!oval) {
            shape.setCornerRadius(radius);
        }
        return shape;
    }
}
