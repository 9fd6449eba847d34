package com.fenrarex.launcher.desktop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One page of the launcher's menu panel. refresh() plays the entry animation of the items on the
 * current page: each fades in and rises into place, one after another.
 */
public abstract class MenuContent extends FrameLayout implements View.OnClickListener {
    private static final long ITEM_DURATION = 300L;
    private static final long ITEM_DELAY = 30L;

    SlideStateBase slideState;
    boolean selected;
    boolean pendingRefresh;
    int width;
    ViewGroup currentPageView;

    public MenuContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    abstract void checkSelection();

    abstract void refreshVisibility();

    /**
     * Moves the item along with the animator: alpha follows the fraction and the item rises from
     * 16dp below its place.
     */
    protected void onAnimateItem(ValueAnimator animator, View view, int index, boolean forward) {
        float fraction = animator.getAnimatedFraction();
        view.setAlpha(fraction);
        view.setTranslationY((1.0f - fraction) * 16.0f * getResources().getDisplayMetrics().density);
    }

    public void refresh() {
        checkSelection();
        refreshVisibility();
        if (currentPageView == null) {
            return;
        }
        for (int i = 0; i < currentPageView.getChildCount(); i++) {
            final View child = currentPageView.getChildAt(i);
            final int index = i;
            child.setAlpha(0.0f);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(ITEM_DURATION);
            animator.setStartDelay(ITEM_DELAY * i);
            animator.addUpdateListener(a -> onAnimateItem(a, child, index, true));
            animator.start();
        }
    }

    /** Puts every item of the page back in place, fully visible. */
    void setViewsVisible(ViewGroup page) {
        if (page == null) {
            return;
        }
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            child.animate().cancel();
            child.setAlpha(1.0f);
            child.setTranslationY(0.0f);
        }
    }
}
