/*
 * Paints a hue gradient across the width composed with a gradient that runs from transparent to
 * white down the height, and maps a touch point back to a colour with HSV arithmetic. The marker
 * position is the only state shared between touch handling and drawing. onSizeChanged must run
 * before the first draw, because it installs the shader the paint fills with.
 */
package com.android.messaging.ui.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A free colour picker: hue runs from left to right and saturation from top to bottom, at full
 * brightness. Touching a point picks its colour and reports it to the listener.
 */
public class AnyColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Red, yellow, green, cyan, blue, magenta and red again, 60 degrees apart, so both edges are
     * red as in colorAt.
     */
    private static final int[] HUES = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener listener;
    /**
     * -1 means no marker; onDraw draws one only when markerX is not negative.
     */
    private float markerX = -1;
    private float markerY = -1;

    public AnyColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the picked point, so the picker shows no choice until the next touch.
     */
    public void refresh() {
        markerX = -1;
        markerY = -1;
        invalidate();
    }

    /**
     * The colour at a point of the view.
     */
    private int colorAt(float x, float y) {
        // Math.max(1, ...) avoids dividing by zero before layout. For a 300-wide view, x = 150
        // gives hue 180 (cyan), and y at a quarter of the height gives saturation 0.75. A hue of
        // 360 is turned into 0.
        float hue = 360f * clamp(x / Math.max(1, getWidth()));
        float saturation = clamp(1f - y / Math.max(1, getHeight()));
        return Color.HSVToColor(new float[]{hue == 360f ? 0f : hue, saturation, 1f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Shader hues = new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP);
        // White fades in toward the bottom, matching colorAt's saturation of 1 at the top and 0 at
        // the bottom.
        Shader white = new LinearGradient(0, 0, 0, h, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(hues, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (markerX >= 0) {
            canvas.drawCircle(markerX, markerY, 12, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Points are clamped to the view, so a drag past an edge keeps picking the edge
                // colour; ACTION_UP also reports, and a cancel falls to the default case.
                markerX = Math.max(0, Math.min(getWidth(), event.getX()));
                markerY = Math.max(0, Math.min(getHeight(), event.getY()));
                invalidate();
                if (listener != null) {
                    listener.onColorChanged(colorAt(markerX, markerY));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
