package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Makes coloured copies of a bubble drawable.
 */
public class BubbleDrawableFactory {

    /**
     * Returns a copy of base, filled with color. The copy has its own state, so tinting it later
     * does not change base or the other copies.
     */
    public static Drawable create(Context context, Drawable base, int color) {
        final Drawable.ConstantState state = base.getConstantState();
        final Drawable drawable = (state != null ? state.newDrawable(context.getResources()) : base).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }
}
