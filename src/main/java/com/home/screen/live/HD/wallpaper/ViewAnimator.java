/*
 * Swaps content by sliding all views out to the left while fading, then sliding them in from the
 * right while fading in, each phase lasting duration. It calls animationStart at the swap and
 * animationEnd when both phases end.
 */
package com.home.screen.live.HD.wallpaper;

import android.view.View;

public class ViewAnimator {

    public static void animateSlideInOut(float screenWidth, long duration,
                                         Runnable animationStart, Runnable animationEnd, View... views) {
        // Hide
        for (View view : views) {
            view.animate().cancel();
            view.animate()
                    .translationX(-screenWidth)
                    .alpha(0)
                    .setDuration(duration)
                    .start();
        }
        // Show
        views[0].postDelayed(() -> {
            // Runs while the views are invisible, so callers can change content there; unlike
            // animationEnd it is called without a null check.
            animationStart.run();
            for (View view : views) {
                view.animate().cancel();
                // Jumping to +screenWidth makes the views enter from the right edge after leaving
                // at the left.
                view.setTranslationX(screenWidth);
                view.setAlpha(0);
                view.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(duration)
                        .start();
            }
        }, duration);
        // Fires at twice the duration after the call, for example at 600 ms for a 300 ms duration.
        // Both posts use the first view, so at least one view must be passed.
        views[0].postDelayed(() -> {
            if (animationEnd != null) {
                animationEnd.run();
            }
        }, duration * 2);
    }
}
