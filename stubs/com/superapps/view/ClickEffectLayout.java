/*
 * Stand-in for the superapps UI library's ClickEffectLayout: a frame that draws a rounded
 * translucent overlay over its children while it is pressed.
 */
package com.superapps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ClickEffectLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int roundCorner;

    public ClickEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x22000000);
        setWillNotDraw(false);
    }

    public void setRoundCorner(int radius) {
        this.roundCorner = radius;
        invalidate();
    }

    public void setEffectColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isPressed()) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(bounds, roundCorner, roundCorner, paint);
        }
    }
}
