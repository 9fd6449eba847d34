package com.home.screen.live.HD.wallpaper;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Interpolators shared by the touch effects.
 */
public class EffectInterpolators {

    /** Particles move fast at first and settle toward the end of the effect. */
    public static Interpolator defaultInterpolator() {
        return new DecelerateInterpolator(1.5f);
    }
}
