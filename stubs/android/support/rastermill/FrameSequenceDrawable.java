/*
 * Stand-in for AOSP's android.support.rastermill.FrameSequenceDrawable (frameworks/ex/framesequence),
 * the drawable that plays a FrameSequence. This stand-in draws the first frame and keeps the
 * running and destroyed states that callers read.
 */
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class FrameSequenceDrawable extends Drawable implements Animatable {
    private final FrameSequence frameSequence;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;
    private boolean destroyed;

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        this.frameSequence = frameSequence;
    }

    @Override
    public void start() {
        if (destroyed) {
            throw new IllegalStateException("Cannot perform operation on recycled drawable");
        }
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        running = false;
        destroyed = true;
    }

    /**
     * Draws only the first frame and never advances, and start() only flags running, unlike the
     * library drawable, which decodes and shows each frame in turn while running.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!destroyed) {
            canvas.drawBitmap(frameSequence.firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSequence.firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSequence.firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
