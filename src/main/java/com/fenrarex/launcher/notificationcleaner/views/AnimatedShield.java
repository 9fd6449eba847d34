/*
 * Draws a rounded green square that starts invisible and, on startAnimation, grows from nothing to
 * full size while fading in over 400 ms, then calls the listener when the animation ends.
 */
package com.fenrarex.launcher.notificationcleaner.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shield that "catches" the notifications: it pops up, then tells its listener.
 */
public class AnimatedShield extends View {

    public interface OnAnimationFinishListener {
        void onFinished();
    }

    private OnAnimationFinishListener listener;

    public AnimatedShield(Context context) {
        this(context, null);
    }

    public AnimatedShield(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xff43a047);
        // The corner radius is 16 dp converted to pixels, so at density 2.0 it is 32 px.
        shape.setCornerRadius(getResources().getDisplayMetrics().density * 16);
        setBackground(shape);
        // Starting at alpha 0 keeps the shield hidden until startAnimation fades it in.
        setAlpha(0f);
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        this.listener = listener;
    }

    public void startAnimation() {
        // Scale is reset to zero on each call, so every call plays the growth from nothing.
        setScaleX(0f);
        setScaleY(0f);
        // The listener field is read when the animation ends, so a listener set while it runs is
        // the one called.
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).withEndAction(() -> {
            if (listener != null) {
                listener.onFinished();
            }
        }).start();
    }
}
