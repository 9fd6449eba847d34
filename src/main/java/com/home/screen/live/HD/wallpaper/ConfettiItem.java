package com.home.screen.live.HD.wallpaper;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * One particle of a touch effect. It moves from its start point with a velocity, an acceleration
 * and a rotation speed; applyUpdate places it at a time since the effect began.
 */
public abstract class ConfettiItem {
    float startX;
    float startY;
    float velocityX;
    float velocityY;
    float accelerationX;
    float accelerationY;
    float initialRotation;
    float rotationSpeed;
    boolean fadeOut;

    protected float x;
    protected float y;
    protected float rotation;
    protected int alpha = 255;

    /**
     * @param elapsed time since start in ms
     * @param progress 0..1 over the effect's duration
     */
    public void applyUpdate(long elapsed, float progress) {
        float t = elapsed / 1000f;
        x = startX + velocityX * t + accelerationX * t * t / 2;
        y = startY + velocityY * t + accelerationY * t * t / 2;
        rotation = initialRotation + rotationSpeed * t;
        alpha = fadeOut ? (int) (255 * (1 - progress)) : 255;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation, x, y);
        drawAt(canvas, x, y, alpha);
        canvas.restore();
    }

    protected abstract void drawAt(Canvas canvas, float x, float y, int alpha);

    /** Particles take no touches unless a subclass wants them. */
    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    public void onTouchMove(MotionEvent event) {
    }

    public void onTouchUp(MotionEvent event) {
    }
}
