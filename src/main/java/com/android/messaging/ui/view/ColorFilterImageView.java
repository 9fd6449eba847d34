/*
 * ImageView that tints itself with a fixed resource colour while a touch is down. The colour
 * filter is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. All events still go on
 * to the normal ImageView handling.
 */
package com.android.messaging.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.home.sms.messages.emoji.R;

public class ColorFilterImageView extends ImageView {
    private final int filterColor;

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources res = context.getResources();
        // The colour is read once, when the view is constructed, and reused for every press.
        filterColor = res.getColor(R.color.hk);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setColorFilter(filterColor);
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL
                || event.getActionMasked() == MotionEvent.ACTION_UP) {
            clearColorFilter();
        }
        // The base result is returned unchanged, so the tint does not alter which events the view
        // consumes.
        return super.onTouchEvent(event);
    }
}
