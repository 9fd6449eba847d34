/*
 * Sweeps a translucent white band across the view once, left to right, over 800 ms. startFlash
 * animates progress from 0 to 1 and redraws on each update, and onDraw turns progress into the
 * band's position and paints a gradient rectangle there.
 */
package com.fenrarex.launcher.resultpage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A light band that sweeps once across the "optimized" card.
 */
public class CardOptimizedFlashView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no flash has started, so nothing is drawn until startFlash runs.
     */
    private float progress = -1f;

    public CardOptimizedFlashView(Context context) {
        super(context);
    }

    public CardOptimizedFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startFlash() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The animator's final value of 1 hides the band again; a zero width before layout skips
        // drawing.
        if (progress < 0f || progress >= 1f || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        // The band moves from fully off the left edge to fully off the right: with width 300 the
        // band is 100, progress 0 gives x = -100, 0.5 gives x = 100 and 1 gives x = 300.
        float x = -band + (getWidth() + band) * progress;
        // The shader is rebuilt every frame because x changes; the band is clear at both edges and
        // 0x66 white in the middle.
        paint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{0x00ffffff, 0x66ffffff, 0x00ffffff}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
    }
}
