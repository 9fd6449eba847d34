/*
 * Starts a one-second effect at (x, y) with settings that match the fade and scale transitions: a
 * negative first acceleration value, no fade-out, and a start delay that grows by delayStep per
 * index.
 */
package com.home.screen.live.HD.wallpaper;

public class SlideInTransition extends TransitionEffect {
    public SlideInTransition(Launcher launcher, String text) {
        super(launcher, text, 3);
    }

    @Override
    public void play(int x, int y, int index) {
        new EffectAnimator(this.host, this, new EffectOrigin(x, y), this.container).setDuration(1000L).setSpeedRange(0.0f, DensityUtils.dpToPx(100.0f)).setAcceleration(-DensityUtils.dpToPx(100.0f), DensityUtils.dpToPx(50.0f)).setInterpolator(EffectInterpolators.defaultInterpolator()).setFadeOut(false).setStartDelay(this.delayStep * index).start();
    }
}
