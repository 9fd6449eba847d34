package com.home.screen.live.HD.wallpaper;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener where callers override only the callbacks they need, usually
 * onAnimationEnd.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
