/*
 * Starts a one-second effect at (x, y) with angle, rotation speed and initial rotation ranges. It
 * uses a positive first acceleration value, no fade-out, and a start delay of delayStep times
 * index.
 */
package com.home.screen.live.HD.wallpaper;

public class RotateTransition extends TransitionEffect {
    public RotateTransition(Launcher launcher, String text) {
        super(launcher, text, 4);
    }

    @Override
    public void play(int x, int y, int index) {
        new EffectAnimator(this.host, this, new EffectOrigin(x, y), this.container).setDuration(1000L).setSpeedRange(0.0f, DensityUtils.dpToPx(100.0f)).setAcceleration(DensityUtils.dpToPx(100.0f), DensityUtils.dpToPx(50.0f)).setAngleRange(180, 180).setRotationSpeedRange(360.0f, 180.0f).setInitialRotationRange(360.0f, 180.0f).setInterpolator(EffectInterpolators.defaultInterpolator()).setFadeOut(false).setStartDelay(this.delayStep * index).start();
    }
}
