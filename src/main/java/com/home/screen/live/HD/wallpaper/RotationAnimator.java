/*
 * Spins a view on the main thread at a speed in rotations per minute. start posts a message about
 * every 16 ms, and each message advances the rotation and posts the next one. Above 11 rpm the
 * speed drops each tick until it settles at 11. applyForce changes the speed and direction from
 * the shared fields, and stop removes the pending messages.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**Animates a view. The animation speed will approach slowly a minimum rotation speed.*/
public class RotationAnimator {
    private View view; //the view to animate
    private Handler handler;
    private float deceleration = 50; //decrease of the speed per second
    private float speed = 11; //speed in rotations per minute
    private boolean clockwise = true;

    /**Creates a new rotation animator.*/
    public RotationAnimator() {
    }

    public void setView(android.view.View view) {
        this.view = view;
    }

    /**Starts with the animation.*/
    public void start() {

        // setView must be called before start, because the handler reads the view on every tick.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                float rotation = view.getRotation();
                // Each tick turns by speed / 60 * 360 / 60 degrees, which is 1.1 degrees at 11
                // rpm. At about 60 ticks a second that gives 66 degrees a second, or 11 rpm.
                float deltaRotation = clockwise ? (rotation + (speed/60)*360/60) : (rotation - (speed/60)*360/60);
                view.setRotation(deltaRotation);
                if (speed > 11 ) {
                    // Takes deceleration / 60 off each tick, so it loses about 50 rpm per second
                    // of ticks, and the max keeps it from dropping below 11.
                    speed = speed - deceleration /60;
                    speed = Math.max(speed, 11);
                } else {
                    speed = speed;
                }
                handler.sendEmptyMessageDelayed(1, 1000 / 60);
            }
        };

        handler.sendEmptyMessageDelayed(1, 1000 / 60);
    }

    /**
     * A negative force means clockwise. While spinning above 11 rpm, a push in the same direction
     * adds |force|/100 and an opposite push subtracts |force|/500. At or below 11 rpm the
     * direction is replaced and the speed becomes |force|/5, so a force of -100 gives 20 rpm
     * clockwise. The result is never negative.
     */
    public void applyForce(float force) {
        boolean clockwise = force < 0;
        if (this.speed > 11) {
            if (this.clockwise == clockwise) {
                this.speed = this.speed + Math.abs(force/100);
            } else {
                this.speed = this.speed - Math.abs(force/500);
            }
        } else {
            this.clockwise = clockwise;
            this.speed = Math.abs(force/5);
        }
        this.speed = Math.max(this.speed, 0);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
