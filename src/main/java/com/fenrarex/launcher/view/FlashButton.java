/*
 * Pulses the button's alpha from 1 down to 0.6 and back in 800 ms cycles. Starting again cancels
 * the running pulse first, and detaching from the window cancels it too, so the animator stops
 * with the view.
 */
package com.fenrarex.launcher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Button that draws the eye by flashing (a short brightness pulse), repeated a set number of times.
 */
public class FlashButton extends TextView {

    /**
     * Read only when startFlash builds the animator, so a change takes effect on the next flash;
     * the default 0 gives one pulse.
     */
    private int repeatCount;
    private ObjectAnimator flash;

    public FlashButton(Context context) {
        super(context);
    }

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Pulses the button once, then repeatCount more times.
     */
    public void startFlash() {
        if (flash != null) {
            // Cancelling also runs onAnimationEnd, which restores full alpha before the new flash
            // starts.
            flash.cancel();
        }
        flash = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.6f, 1f);
        flash.setDuration(800);
        // Example: repeatCount 2 gives three pulses, 2400 ms in all.
        flash.setRepeatCount(repeatCount);
        flash.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on normal end and on cancel alike, so a pulse stopped halfway never leaves
                // the button dimmed.
                setAlpha(1f);
            }
        });
        flash.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flash != null) {
            flash.cancel();
        }
    }
}
