/*
 * Renders a GIF-capable image as a square whose height is set equal to its measured width. Once a
 * positive width has been measured, it drops every later layout request.
 */
package com.android.messaging.ui.emoji;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

public class SquareImageView extends GifImageView {
    private boolean hasMeasured;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
        // A zero width, such as one seen during an early pass, does not lock the size, so layout
        // requests keep going through until a real width is known.
        if (measuredWidth > 0) {
            hasMeasured = true;
        }
    }

    @Override
    public void requestLayout() {
        // once a size is known, further layout requests are ignored
        if (!hasMeasured) {
            super.requestLayout();
        }
    }
}
