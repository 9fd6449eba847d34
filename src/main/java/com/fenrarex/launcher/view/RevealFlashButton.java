package com.fenrarex.launcher.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that can flash briefly to draw the eye.
 */
public class RevealFlashButton extends AppCompatButton {

    private static final long FLASH_DURATION = 600;

    public RevealFlashButton(Context context) {
        super(context);
    }

    public RevealFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the button out a little and back once. */
    public void startFlash() {
        ValueAnimator flash = ValueAnimator.ofFloat(1f, 0.4f, 1f);
        flash.setDuration(FLASH_DURATION);
        flash.addUpdateListener(animation -> setAlpha((float) animation.getAnimatedValue()));
        flash.start();
    }
}
