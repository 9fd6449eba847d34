package com.fenrarex.launcher.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.DismissListener;
import com.home.sms.messages.emoji.R;

/**
 * Full-screen loading page shown while the desktop is prepared. It blocks Back until hide() has
 * faded it out; then its listener moves the welcome on.
 */
public class CommonLoadingOverlay extends FrameLayout {
    private TextView contentView;
    private DismissListener dismissListener;
    private boolean hiding;

    public CommonLoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.welcome_loading_text);
    }

    void setContent(String content) {
        contentView.setText(content);
    }

    void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** Fades out, then reports the dismissal. A second call while fading does nothing. */
    void hide() {
        if (hiding) {
            return;
        }
        hiding = true;
        animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismissListener != null) {
                    dismissListener.onSkip();
                    dismissListener.onDismiss();
                }
            }
        }).start();
    }

    /** Back is held while the page shows. */
    boolean isBlocking() {
        return getParent() != null;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
