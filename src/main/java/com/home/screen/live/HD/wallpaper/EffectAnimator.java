/*
 * Configured through chained setters, each returning this, which must be called before start
 * because start reads the fields once. start builds every particle from the effect, adds the
 * ConfettiView to the container and drives all particles from one ValueAnimator whose 0 to 1
 * progress becomes elapsed milliseconds each frame. Calling start again builds a new set of
 * particles and a new view.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.fenrarex.launcher.desktop.magicfinger.ConfettiView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runs one touch effect: makes the effect's particles at the origin with random speeds, angles
 * and rotations within the given ranges, draws them in a ConfettiView over the container for the
 * duration, then lets the view remove itself. Speeds are in px/s, accelerations in px/s², angles
 * and rotations in degrees.
 */
public class EffectAnimator {
    private final Context context;
    private final TransitionEffect effect;
    private final EffectOrigin origin;
    private final ViewGroup container;
    private final Random random = new Random();
    /**
     * Defaults: one second, no speed or acceleration, and directions spread over the full circle.
     */
    private long duration = 1000L;
    private float speed;
    private float speedDeviation;
    private float acceleration;
    private float accelerationDeviation;
    private int angle;
    /**
     * 180 either side of angle covers every direction, so without setAngleRange particles fly out
     * all around.
     */
    private int angleDeviation = 180;
    private float rotationSpeed;
    private float rotationSpeedDeviation;
    private float initialRotation;
    private float initialRotationDeviation;
    private Interpolator interpolator;
    private boolean fadeOut;
    private long startDelay;

    public EffectAnimator(Context context, TransitionEffect effect, EffectOrigin origin, ViewGroup container) {
        this.context = context;
        this.effect = effect;
        this.origin = origin;
        this.container = container;
    }

    public EffectAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public EffectAnimator setSpeedRange(float speed, float deviation) {
        this.speed = speed;
        this.speedDeviation = deviation;
        return this;
    }

    /** Vertical acceleration; negative values pull the particles up. */
    public EffectAnimator setAcceleration(float acceleration, float deviation) {
        this.acceleration = acceleration;
        this.accelerationDeviation = deviation;
        return this;
    }

    public EffectAnimator setAngleRange(int angle, int deviation) {
        this.angle = angle;
        this.angleDeviation = deviation;
        return this;
    }

    public EffectAnimator setRotationSpeedRange(float speed, float deviation) {
        this.rotationSpeed = speed;
        this.rotationSpeedDeviation = deviation;
        return this;
    }

    public EffectAnimator setInitialRotationRange(float rotation, float deviation) {
        this.initialRotation = rotation;
        this.initialRotationDeviation = deviation;
        return this;
    }

    public EffectAnimator setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public EffectAnimator setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
        return this;
    }

    public EffectAnimator setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    /**
     * Uniform pick in [value - deviation, value + deviation): value 90, deviation 10 and nextFloat
     * 0.75 give 90 + 10 × 0.5 = 95.
     */
    private float around(float value, float deviation) {
        return value + deviation * (2 * random.nextFloat() - 1);
    }

    public ConfettiView start() {
        final List<ConfettiItem> items = new ArrayList<>();
        // effect.count sets how many particles; zero still adds and animates an empty view.
        for (int i = 0; i < effect.count; i++) {
            ConfettiItem item = effect.createItem();
            // Angle 0 points right and, with Android's downward y axis, 90 points down; speed 200
            // at angle 0 gives velocityX 200 and velocityY 0.
            double direction = Math.toRadians(around(angle, angleDeviation));
            float itemSpeed = around(speed, speedDeviation);
            item.startX = origin.x;
            item.startY = origin.y;
            item.velocityX = (float) (itemSpeed * Math.cos(direction));
            item.velocityY = (float) (itemSpeed * Math.sin(direction));
            // Only the vertical acceleration is set here.
            item.accelerationY = around(acceleration, accelerationDeviation);
            item.initialRotation = around(initialRotation, initialRotationDeviation);
            item.rotationSpeed = around(rotationSpeed, rotationSpeedDeviation);
            item.fadeOut = fadeOut;
            // Puts each particle in its time-zero state before the view first draws.
            item.applyUpdate(0, 0);
            items.add(item);
        }
        final ConfettiView view = ConfettiView.create(context);
        view.setItems(items);
        container.addView(view);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // During the start delay no update runs, so particles hold the time-zero state set above.
        animator.setStartDelay(startDelay);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(a -> {
            // Taken after the interpolator, so a non-linear one also warps the elapsed time:
            // duration 1000 and progress 0.4 give 400 ms.
            float progress = (float) a.getAnimatedValue();
            for (ConfettiItem item : items) {
                item.applyUpdate((long) (progress * duration), progress);
            }
            // One redraw per frame covers all particles.
            view.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped when the view has already left its parent.
                if (view.getParent() != null) {
                    view.requestLayoutOnce();
                }
            }
        });
        animator.start();
        return view;
    }
}
