package com.fenrarex.launcher.notificationcleaner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Header line of the notification group ("N notifications"), which drops in and tells its
 * listener when it starts and finishes.
 */
public class AnimatedNotificationHeader extends TextView {

    public interface OnHeaderAnimationFinishListener {
        void onFinished();

        void onStarted();
    }

    private OnHeaderAnimationFinishListener listener;

    public AnimatedNotificationHeader(Context context) {
        super(context);
    }

    public AnimatedNotificationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderAnimationFinishListener(OnHeaderAnimationFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the header in over 300 ms.
     */
    public void startAnimation() {
        if (listener != null) {
            listener.onStarted();
        }
        setAlpha(0f);
        setTranslationY(-getHeight());
        animate().alpha(1f).translationY(0f).setDuration(300).withEndAction(() -> {
            if (listener != null) {
                listener.onFinished();
            }
        }).start();
    }
}
