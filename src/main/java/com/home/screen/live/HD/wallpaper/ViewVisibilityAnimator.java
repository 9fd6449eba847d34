/*
 * Keeps a view's visibility in step with its alpha during an animation. The view is made visible
 * when the animation starts, and on every frame and at the end it is hidden below alpha 0.01 and
 * shown above it.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.fenrarex.launcher.desktop.search.SearchBar;

public class ViewVisibilityAnimator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private View view;

    public ViewVisibilityAnimator(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        updateVisibility(view);
    }

    /**
     * A SearchBar is hidden whenever SearchBarPolicy.isEnabled() is false, whatever its alpha.
     * Alpha 0.005 gives INVISIBLE and 0.5 gives VISIBLE. Exactly 0.01 leaves visibility unchanged,
     * and the current state is checked so no redundant set call is made.
     */
    public static void updateVisibility(View view) {
        if (view instanceof SearchBar && !SearchBarPolicy.isEnabled()) {
            view.setVisibility(View.INVISIBLE);
        } else if (view.getAlpha() < 0.01f && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        } else if (view.getAlpha() > 0.01f && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        updateVisibility(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
