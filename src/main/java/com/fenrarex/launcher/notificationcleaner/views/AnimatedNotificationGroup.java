/*
 * Builds four white rounded bars in a column and animates them. startShowAnimation fades them in
 * one after another. startCollapseAnimation slides each bar up to the group's top while fading it,
 * between the listener's onStarted and onFinished. expandWithHeader shows the header and moves the
 * bars back into place.
 */
package com.fenrarex.launcher.notificationcleaner.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A stack of notification bars that slides in, collapses into the shield and expands again under
 * its header. The listener hears when a show or collapse starts and ends.
 */
public class AnimatedNotificationGroup extends LinearLayout {

    public interface OnAnimationFinishListener {
        void onFinished();

        void onStarted();
    }

    private static final int BAR_COUNT = 4;

    private OnAnimationFinishListener listener;

    public AnimatedNotificationGroup(Context context) {
        this(context, null);
    }

    public AnimatedNotificationGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Bar height is 28dp, and a quarter of it serves as both corner radius and top gap: at
        // density 2 that gives 56px bars with 14px gaps.
        int height = (int) (getResources().getDisplayMetrics().density * 28);
        int margin = height / 4;
        for (int i = 0; i < BAR_COUNT; i++) {
            View bar = new View(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xffffffff);
            background.setCornerRadius(margin);
            bar.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            params.topMargin = margin;
            addView(bar, params);
        }
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        this.listener = listener;
    }

    public void startShowAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View bar = getChildAt(i);
            bar.setAlpha(0f);
            // Show does not call the listener; the last bar starts 300ms in and is fully visible
            // at 500ms.
            bar.animate().alpha(1f).setStartDelay(i * 100L).setDuration(200).start();
        }
    }

    /**
     * Folds the bars together and fades them out.
     */
    public void startCollapseAnimation() {
        if (listener != null) {
            listener.onStarted();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View bar = getChildAt(i);
            // getTop is read when the collapse starts, so the bars must already be laid out;
            // translating by its negative lifts each bar to the group's top edge.
            bar.animate().alpha(0f).translationY(-bar.getTop()).setDuration(300).start();
        }
        // onFinished is posted after the same 300ms the bar animations take, and the listener is
        // read only when it fires.
        postDelayed(() -> {
            if (listener != null) {
                listener.onFinished();
            }
        }, 300);
    }

    /**
     * Brings the bars back under the given header.
     */
    public void expandWithHeader(AnimatedNotificationHeader header) {
        header.setAlpha(1f);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().alpha(1f).translationY(0f).setDuration(300).start();
        }
    }
}
