/*
 * Draws a row of page-indicator dots for a ViewPager and follows page changes as its
 * OnPageChangeListener. setupDots adds one 7dp FrameLayout cell per page, each holding a centered
 * 5dp dot, then highlights the starting page. onPageSelected later moves the highlight, and
 * currentPosition records which cell is highlighted.
 */
package com.android.messaging.ui.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.sms.messages.emoji.R;

public class ViewPagerDotIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {

    public ViewPagerDotIndicatorView(Context context) {
        super(context);
    }

    public ViewPagerDotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerDotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置dots
     * @param count  dots的个数
     */
    public void setupDots(int count, int currentPosition) {
        // With fewer than two pages, no dots are drawn and currentPosition is left unchanged.
        if (count < 2) {
            return;
        }
        // Existing children are not removed, so each call appends another set of cells.
        for (int i = 0; i < count; i++) {
            FrameLayout child = new FrameLayout(getContext());
            int size = DensityUtils.dpToPx(7f);
            int margin = DensityUtils.dpToPx(2f);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(child, params);

            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.dot_indicator);

            int dotSize = DensityUtils.dpToPx(5f);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(dotSize, dotSize);
            lp2.gravity = Gravity.CENTER;
            child.addView(dot, lp2);
        }

        // currentPosition is stored so that the first onPageSelected knows which cell to
        // un-highlight.
        selectDot(currentPosition);
        this.currentPosition = currentPosition;
    }

    /**
     * The highlight goes on the wrapper cell. setSelected on a ViewGroup also reaches its dot
     * child, and the cell is scaled to 1.26 times its size. A position past the last cell is
     * ignored.
     */
    private void selectDot(int position) {
        if (position < getChildCount()) {
            View view = getChildAt(position);
            view.setSelected(true);
            view.setScaleY(1.26f);
            view.setScaleX(1.26f);
        }
    }

    private void deselectDot(int position) {
        if (position < getChildCount()) {
            View view = getChildAt(position);
            view.setSelected(false);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }

    private int currentPosition = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the page that is already current changes nothing.
        if (currentPosition != position) {
            deselectDot(currentPosition);
            selectDot(position);

            currentPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
