package com.home.screen.live.HD.wallpaper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed; the touch still goes on to its click listener.
 */
public class PressEffectTouchListener implements View.OnTouchListener {

    private static final float PRESSED_ALPHA = 0.6f;

    private final View target;

    public PressEffectTouchListener(View target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.setAlpha(1f);
                break;
        }
        return false;
    }
}
