package com.fenrarex.launcher.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.home.screen.live.HD.wallpaper.DismissListener;

/**
 * Base of the pages the welcome guide opens from its like and dislike buttons: the card grows
 * out of the button's centre, and it holds Back until the user closes it.
 */
abstract class RatingOverlay extends FrameLayout {
    private int centerX;
    private int centerY;
    private DismissListener dismissListener;
    private boolean closing;

    RatingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** Grows the card out of the centre point, then runs after. */
    void show(Runnable after) {
        final View card = getCard();
        setVisibility(VISIBLE);
        card.setPivotX(centerX - card.getLeft());
        card.setPivotY(centerY - card.getTop());
        card.setScaleX(0.2f);
        card.setScaleY(0.2f);
        card.setAlpha(0f);
        card.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).withEndAction(() -> {
            if (after != null) {
                after.run();
            }
        }).start();
    }

    /** Back is held while the page shows. */
    boolean isBlocking() {
        return !closing;
    }

    /** Ends the page: the skip bookkeeping, then the dismissal. */
    void close() {
        if (closing) {
            return;
        }
        closing = true;
        if (dismissListener != null) {
            dismissListener.onSkip();
            dismissListener.onDismiss();
        }
    }

    abstract View getCard();

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
