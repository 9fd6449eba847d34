/*
 * Builds four coloured circles in a centred row and animates them with staggered pops. initIcons
 * must run first because it creates the circles invisible. startShowAnimation then grows and fades
 * them in, and startHideAnimation shrinks and fades them out.
 */
package com.fenrarex.launcher.notificationcleaner.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of app icons (plain round marks) that pop in and out in turn.
 */
public class AnimatedHorizontalIcons extends LinearLayout {

    private static final int ICON_COUNT = 4;
    /**
     * COLORS[i] is read for each of the ICON_COUNT icons, so the count may not exceed this array's
     * length.
     */
    private static final int[] COLORS = {0xffff7043, 0xff66bb6a, 0xff42a5f5, 0xffab47bc};

    private float iconRatio = 1f;

    public AnimatedHorizontalIcons(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public AnimatedHorizontalIcons(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Size of each icon relative to the default size. */
    public void setIconRatio(float iconRatio) {
        // Used only by the next initIcons call; icons already built keep their size.
        this.iconRatio = iconRatio;
    }

    public void initIcons() {
        removeAllViews();
        // Example: density 2 and ratio 1.5 give 108px circles with 27px on each side.
        int size = (int) (getResources().getDisplayMetrics().density * 36 * iconRatio);
        int margin = size / 4;
        for (int i = 0; i < ICON_COUNT; i++) {
            View icon = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(COLORS[i]);
            icon.setBackground(circle);
            icon.setAlpha(0f);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(icon, params);
        }
    }

    public void startShowAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View icon = getChildAt(i);
            icon.setScaleX(0f);
            icon.setScaleY(0f);
            // Scale is reset to zero first, so each show grows from nothing; with the 80ms stagger
            // the fourth icon starts at 240ms and finishes at 480ms.
            icon.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(i * 80L).setDuration(240).start();
        }
    }

    public void startHideAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(i * 80L).setDuration(240).start();
        }
    }
}
