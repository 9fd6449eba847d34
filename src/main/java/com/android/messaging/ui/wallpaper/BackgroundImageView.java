/*
 * Sizes a background image to fill the screen below the status bar and two fixed-height bands. The
 * size comes only from screen metrics, not from the layout.
 */
package com.android.messaging.ui.wallpaper;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.home.screen.live.HD.wallpaper.DensityUtils;

public class BackgroundImageView extends AppCompatImageView {

    public BackgroundImageView(Context context) {
        super(context);
    }

    public BackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundImageView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the parent's limits never apply. The height is the
        // screen height minus the status bar, 56dp and 48dp.
        setMeasuredDimension(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())
                - DensityUtils.getStatusBarHeight(getContext()) - DensityUtils.dpToPx(56f) - DensityUtils.dpToPx(48f));
    }
}
