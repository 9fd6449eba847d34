/*
 * Turns a horizontal drag across this row into star-rating callbacks. onInterceptTouchEvent saves
 * the down point and takes the gesture from the child views once it becomes a horizontal swipe.
 * onTouchEvent then reports onStarMoving on each later move and onStarSelected on release. Both
 * measure from that saved point and from the width cached in onLayout, which splits the row into
 * five equal bands.
 */
package com.fenrarex.launcher.dialog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class FiveStarLayout extends LinearLayout {

    /**
     * Cached on each layout and 0 until the first pass; starIndexAt and ratioAt both divide the
     * row by it.
     */
    private int width;

    private int touchSlop;
    private float downX, downY;
    /**
     * X of the previous move event, so the direction compares consecutive moves rather than
     * distance from the down point.
     */
    private float lastX;

    private OnMoveListener moveListener;

    public FiveStarLayout(Context context) {
        this(context, null);
    }

    public FiveStarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FiveStarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Returning true takes the rest of the gesture, so later moves and the release
                // reach onTouchEvent.
                if (isHorizontalSwipe(moveX, moveY)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                float upY = ev.getY();
                if (isHorizontalSwipe(upX, upY)) {
                    if (moveListener != null) {
                        moveListener.onStarSelected(starIndexAt(upX));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                if (isHorizontalSwipe(moveX, moveY)) {
                    if (moveListener != null) {
                        moveListener.onStarMoving(isMovingRight(moveX), starIndexAt(moveX), ratioAt(moveX));
                    }
                }
                // Updated after every move, swipe or not, so the next direction check starts from
                // this event.
                lastX = moveX;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(float currentX, float currentY) {
        // The drag must exceed the touch slop and be more than twice as wide as tall: with
        // touchSlop 16, (100, 50) to (130, 60) gives 30 > 16 and 30 / 10 = 3, so it counts; a
        // perfectly level drag divides by zero, giving Infinity, which also passes.
        return Math.abs(currentX - downX) > touchSlop && Math.abs(currentX - downX) / Math.abs(currentY - downY) > 2;
    }

    private boolean isMovingRight(float currentX) {
        return currentX >= lastX;
    }

    /**
     * Picks one of five equal bands, each edge belonging to the lower band: with width 500, x =
     * 250 gives 2 and x = 200 gives 1; x at or below 0 gives 0, x past the width gives 4.
     */
    private int starIndexAt(float currentX) {
        int index;
        if (currentX <= (width / 5f)) {
            index = 0;
        } else if (currentX <= (width * 2 / 5f)) {
            index = 1;
        } else if (currentX <= (width * 3 / 5f)) {
            index = 2;
        } else if (currentX <= (width * 4 / 5f)) {
            index = 3;
        } else {
            index = 4;
        }
        return index;
    }

    /**
     * Clamps x to a fraction of the width from 0 to 1, e.g. 125 of 500 gives 0.25; a width of 0
     * never reaches the division.
     */
    private float ratioAt(float currentX) {
        if (currentX <= 0) {
            return 0f;
        } else if (currentX > width) {
            return 1f;
        } else {
            return currentX / width;
        }
    }

    public void setOnMoveListener(OnMoveListener listener) {
        moveListener = listener;
    }

    public interface OnMoveListener {
        public void onStarSelected(int index);

        public void onStarMoving(boolean isRightMoving, int index, float ratio);
    }
}
