/*
 * Dims the screen, cuts a transparent circle around the point given to setCenter, and draws a ring
 * at its edge plus five bitmap balls orbiting it, with a bubble card laid out relative to the same
 * point. startAppearAnimation inflates an animator set aimed at this view, which drives the @Keep
 * setters. It also starts an endless rotation animator whose update listener invalidates the view,
 * so dispatchDraw repaints from the shared progress fields on each tick. state runs NEW,
 * APPEARING, LOOPING, DISMISSING, DISMISSED. A tap, back press or home key (through
 * HomeKeyWatcher) starts the dismiss animation only in LOOPING, and its end releases the animators
 * and notifies the DismissListener.
 */
package com.fenrarex.launcher.welcome;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.AnimatorEndListener;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DismissListener;
import com.home.screen.live.HD.wallpaper.HomeKeyWatcher;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;

public class CommonIconHighlightOverlay extends LinearLayout implements View.OnClickListener, HomeKeyWatcher.Listener {
    /**
     * Orbit distance of each ball as a multiple of the current hole radius; entry i pairs with
     * BALL_ANGLES[i], BALL_SPEEDS[i] and ballBitmaps[i], and dispatchDraw walks five indices, so
     * all four arrays need five entries.
     */
    private static final float[] BALL_SCALES = {1.35f, 1.28f, 1.22f, 1.67f, 1.49f};
    private static final float[] BALL_ANGLES;
    /**
     * Per-ball multiplier on ballAngle; the unequal values make the balls drift apart and together
     * instead of turning as a rigid group.
     */
    private static final float[] BALL_SPEEDS = {0.89f, 1.07f, 1.33f, 1.0f, 1.03f};
    private Bitmap[] ballBitmaps;
    private View bubbleContainer;
    private View bubbleCard;
    private View bubbleTitle;
    private View bubbleSubtitle;
    private View bubbleAction;
    private Paint clearPaint;
    private int centerX;
    private int centerY;
    private boolean dismissOnClick = true;
    private DismissListener dismissListener;
    private int finalRadius;
    private HomeKeyWatcher homeKeyWatcher = new HomeKeyWatcher(getContext());
    /**
     * Distance from the center to the farthest screen corner, cached by computeRadius; 0 means not
     * computed yet.
     */
    private float maxRadius;
    private boolean respondsToUserLeaveHint = true;
    private float ringStrokeWidth;
    private int screenHeight;
    private int screenWidth;
    private AnimState state = AnimState.NEW;

    private ValueAnimator rotationAnimator;
    /**
     * Completed rotation cycles, used so ballAngle keeps growing instead of wrapping back to 0.
     */
    private int rotationCount;

    private float ballAngle;
    /**
     * At 0 the hole spans maxRadius over a transparent background; at 1 it shrinks to finalRadius
     * over the darkest background.
     */
    private float highlightCircleProgress;
    private float orbitRadiusProgress;

    // Progress (0..1) applied to the ring stroke width
    private float strokeScale;

    private Paint ringPaint;
    private Paint ballPaint;

    private ArgbEvaluator argbEvaluator;

    private float textSlideOffset;
    private List<View> textViews = new ArrayList<>(4);

    enum AnimState {
        NEW,
        APPEARING,
        LOOPING,
        DISMISSING,
        DISMISSED
    }

    static {
        float[] rads = new float[5];
        rads[0] = (float) Math.toRadians(0.0);
        rads[1] = (float) Math.toRadians(30.0);
        rads[2] = (float) Math.toRadians(120.0);
        rads[3] = (float) Math.toRadians(180.0);
        rads[4] = (float) Math.toRadians(240.0);
        BALL_ANGLES = rads;
    }

    public CommonIconHighlightOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int[] ballResIds = {R.drawable.a9u, R.drawable.a9v, R.drawable.a9w, R.drawable.a9x, R.drawable.a9y};
        ballBitmaps = new Bitmap[ballResIds.length];
        for (int i = 0; i < ballResIds.length; i++) {
            ballBitmaps[i] = BitmapFactory.decodeResource(getResources(), ballResIds[i]);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(this);

        screenWidth = DensityUtils.getScreenWidth(getContext());
        screenHeight = DensityUtils.getScreenHeight(getContext());
        finalRadius = DensityUtils.dpToPx(47.0f);

        textSlideOffset = DensityUtils.dpToPx(20.0f);
        ringStrokeWidth = getResources().getDimension(R.dimen.sk);

        argbEvaluator = new ArgbEvaluator();

        // A hardware layer gives the overlay its own buffer, so the CLEAR circle in dispatchDraw
        // erases only the overlay's dimming and the content beneath shows through the hole.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setColor(getResources().getColor(R.color.ql));

        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint.setStyle(Paint.Style.FILL);

        // Only direct TextView children are collected; each starts invisible and 20dp lower.
        textViews.clear();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof TextView) {
                textViews.add(child);
                child.setAlpha(0.0f);
                child.setTranslationY(textSlideOffset);
            }
        }

        homeKeyWatcher.setListener(this);

        bubbleContainer = findViewById(R.id.ad9);
        bubbleCard = findViewById(R.id.ad_);
        bubbleTitle = findViewById(R.id.adc);
        bubbleSubtitle = findViewById(R.id.ada);
        bubbleAction = findViewById(R.id.adb);
        // The card and its three texts stay hidden until setBubbleAlpha and setBubbleContentAlpha
        // raise their alpha.
        bubbleCard.setAlpha(0f);
        bubbleTitle.setAlpha(0f);
        bubbleSubtitle.setAlpha(0f);
        bubbleAction.setAlpha(0f);
    }

    /**
     * Call before startAppearAnimation and the first draw: positionBubble reads this point, and
     * computeRadius caches maxRadius from it only once.
     */
    void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    void setRespondsToUserLeaveHint(boolean responds) {
        respondsToUserLeaveHint = responds;
    }

    /**
     * Must run after setCenter. The left margin puts the point 0.6354167 of the way across a 320dp
     * bubble (about 203.3dp in) over centerX. The top margin works out to centerY minus 254.3dp,
     * and setBubblePosition repeats that formula, so the two must change together. Both margins
     * keep the bubble within the screen (at its left and top edges in landscape).
     */
    private void positionBubble() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bubbleContainer.getLayoutParams();
        layoutParams.leftMargin = Math.max(0, Math.min(screenWidth - DensityUtils.dpToPx(320.0f), (int) (centerX - DensityUtils.dpToPx(320.0f) * 0.6354167f)));
        layoutParams.topMargin = Math.max(0, centerY - finalRadius - DensityUtils.dpToPx(316.3f) - DensityUtils.dpToPx(10.0f) + DensityUtils.dpToPx(119.0f));
    }

    void startAppearAnimation() {
        if (homeKeyWatcher != null) {
            homeKeyWatcher.start();
        }
        state = AnimState.APPEARING;
        positionBubble();

        // The inflated set targets this view, so it drives the @Keep setters; state reaches
        // LOOPING, and dismissal becomes possible, only when the whole set ends.
        final AnimatorSet appearAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.a);
        appearAnimator.setTarget(CommonIconHighlightOverlay.this);
        appearAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                state = AnimState.LOOPING;
            }
        });
        Animator circleAppearAnimator = appearAnimator.getChildAnimations().get(0);
        circleAppearAnimator.setInterpolator(new TimeInterpolator() {
            private final TimeInterpolator decelerate = new DecelerateInterpolator();

            @Override
            public float getInterpolation(float input) {
                // First 71% of the time decelerates from 0 up to an overshoot of 1.023. For input
                // 0.355: 0.355 / 0.71 = 0.5, the curve 1 - (1 - x)² gives 0.75, and the result is
                // 0.767.
                if (input < 0.71f) {
                    return decelerate.getInterpolation(input / 0.71f) * 1.023f;
                }
                // Last 29% eases back from 1.023 to 1.0 while strokeScale rises linearly to 1. For
                // input 0.855: progress 0.5, strokeScale 0.5, result 1.023 - 0.75 × 0.023 ≈ 1.006.
                final float progress = (input - 0.71f) / (1f - 0.71f);
                strokeScale = progress;
                return 1.023f - decelerate.getInterpolation(progress) * 0.023000002f;
            }
        });
        appearAnimator.start();

        final float fullTurn = (float) Math.toRadians(360.0);
        rotationAnimator = ValueAnimator.ofFloat(0.0f, fullTurn);
        rotationAnimator.setDuration(8600);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (rotationAnimator == animation) {
                    rotationCount++;
                }
            }
        });
        rotationAnimator.addUpdateListener(valueAnimator -> {
            // Adding whole turns keeps motion continuous at each repeat; with a raw value falling
            // from 2π to 0, a ball with speed 1.07 would jump by 0.07 of a turn. This invalidate
            // is also what redraws changes from the progress setters.
            ballAngle = (Float) valueAnimator.getAnimatedValue() + rotationCount * fullTurn;
            invalidate();
        });
        rotationAnimator.start();
    }

    @Keep
    public void setHighlightCircleProgress(float progress) {
        highlightCircleProgress = progress;
    }

    @Keep
    public void setBallsOrbitRadiusProgress(float progress) {
        orbitRadiusProgress = progress;
    }

    @Keep
    public void setBubblePosition(float translationY) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bubbleContainer.getLayoutParams();
        // Same base as positionBubble, then translationY is subtracted after the clamp, so
        // positive values lift the bubble and can make the margin negative; a base of 300px with
        // translationY 40 gives 260px.
        layoutParams.topMargin = (int) (Math.max(0, centerY - finalRadius - DensityUtils.dpToPx(316.3f) - DensityUtils.dpToPx(10.0f) + DensityUtils.dpToPx(119.0f)) - translationY);
        bubbleContainer.requestLayout();
    }

    @Keep
    public void setBubbleAlpha(float alpha) {
        bubbleCard.setAlpha(alpha);
    }

    @Keep
    public void setBubbleScale(float scale) {
        bubbleCard.setScaleX(scale);
        bubbleCard.setScaleY(scale);
    }

    @Keep
    public void setBubbleContentAlpha(float alpha) {
        bubbleTitle.setAlpha(alpha);
        bubbleSubtitle.setAlpha(alpha);
        bubbleAction.setAlpha(alpha);
    }

    @Override
    public void onClick(View v) {
        if (dismissOnClick) {
            startDismissAnimation();
        }
    }

    /**
     * Returns true whenever respondsToUserLeaveHint is set, even if startDismissAnimation declined
     * because the state is not LOOPING, so back is still consumed then.
     */
    boolean handleBackPress() {
        return dismissOnLeave();
    }

    @Override
    public void onHomePressed() {
        dismissOnLeave();
    }

    private boolean dismissOnLeave() {
        if (respondsToUserLeaveHint) {
            startDismissAnimation();
            return true;
        }
        return false;
    }

    @Override
    public void onRecentsPressed() {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the rotation and key watcher whatever the state; nulling them makes the dismiss
        // end listener and later detaches skip them.
        super.onDetachedFromWindow();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stop();
            homeKeyWatcher = null;
        }
    }

    private boolean startDismissAnimation() {
        // A repeated tap, back or home press while appearing or dismissing returns false and
        // starts nothing.
        if (!isLooping()) {
            return false;
        }
        state = AnimState.DISMISSING;
        if (dismissListener != null) {
            dismissListener.onDismissStart();
        }

        final AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.c);
        animator.setTarget(CommonIconHighlightOverlay.this);
        animator.addListener(new AnimatorEndListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                strokeScale = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                state = AnimState.DISMISSED;
                // Cancelling the rotation also ends its per-tick invalidate calls.
                if (rotationAnimator != null) {
                    rotationAnimator.cancel();
                    rotationAnimator = null;
                }
                if (homeKeyWatcher != null) {
                    homeKeyWatcher.stop();
                    homeKeyWatcher = null;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        animator.start();
        return true;
    }

    boolean isLooping() {
        return state == AnimState.LOOPING;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final float radius = computeRadius(highlightCircleProgress);

        // Background
        final int colorCurrent = (int) argbEvaluator.evaluate(highlightCircleProgress, 0x00000000, 0xe6000000);
        canvas.drawColor(colorCurrent);
        canvas.drawCircle(centerX, centerY, radius, clearPaint);
        final float currentStrokeWidth = ringStrokeWidth * strokeScale;
        ringPaint.setStrokeWidth(currentStrokeWidth);
        // A stroke is centered on its path, so adding half the width puts the ring's inner edge on
        // the hole's edge.
        canvas.drawCircle(centerX, centerY, radius + currentStrokeWidth / 2, ringPaint);

        // Icon balls
        final float ballAlphaProgress = (float) (1.0 - Math.pow(1f - orbitRadiusProgress, 2.0));
        ballPaint.setFilterBitmap(true);
        ballPaint.setDither(true);
        ballPaint.setAlpha(Math.round(ballAlphaProgress * 255f));
        for (int i = 0; i < 5; i++) {
            final float r = radius * BALL_SCALES[i] * orbitRadiusProgress;
            // The minus signs turn the balls counterclockwise on screen, where y points down; ball
            // 1 at 30 degrees starts above and right of the center.
            final float theta = -BALL_ANGLES[i] - ballAngle * BALL_SPEEDS[i];
            final float x = (float) (centerX + r * Math.cos(theta) - ballBitmaps[i].getWidth() / 2);
            final float y = (float) (centerY + r * Math.sin(theta) - ballBitmaps[i].getHeight() / 2);
            canvas.drawBitmap(ballBitmaps[i], x, y, ballPaint);
        }

        super.dispatchDraw(canvas);
    }

    private float computeRadius(float progress) {
        if (maxRadius == 0.0f) {
            final float d1 = (float) Math.hypot(centerX - 0f, centerY - 0f);
            final float d2 = (float) Math.hypot(centerX - screenWidth, centerY - 0f);
            final float d3 = (float) Math.hypot(centerX - 0f, centerY - screenHeight);
            final float d4 = (float) Math.hypot(centerX - screenWidth, centerY - screenHeight);
            // Farthest corner, so at progress 0 the hole covers the whole screen. Center (540,
            // 1200) on a 1080×1920 screen gives 1315.9 to the top corners and 900.0 to the bottom
            // ones, so maxRadius is 1315.9.
            maxRadius = Math.max(d1, Math.max(d2, Math.max(d3, Math.max(d4, 0.0f))));
        }
        // Linear from maxRadius to finalRadius; with finalRadius 141 and progress 0.5: 1315.9 +
        // 0.5 × (141 - 1315.9) ≈ 728.4.
        return maxRadius + progress * (finalRadius - maxRadius);
    }
}
