/*
 * Scroller whose motion follows a quintic ease-out curve and always lasts a fixed 1000 ms,
 * whatever duration a caller passes in.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class EaseOutScroller extends Scroller {

    // Quintic ease-out interpolation
    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float x) {
            // The assignment shifts x before the later reads, so this is (x-1)^5 + 1: 0 maps to 0,
            // 1 to 1, and 0.5 to 0.96875, so most of the distance is covered early.
            return ((x -= 1.0f) * x * x * x * x + 1.0f);
        }
    };

    private int duration = 1000;

    public EaseOutScroller(Context context) {
        super(context, INTERPOLATOR);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

}
