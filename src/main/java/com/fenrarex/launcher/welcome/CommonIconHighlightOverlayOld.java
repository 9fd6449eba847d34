/*
 * Full-screen overlay that darkens everything except a circle around the point set by setCenter,
 * rings that circle, orbits five bitmap balls around it and fades in up to three TextView
 * children. An animator set inflated in startAppearAnimation drives the @Keep progress setters on
 * this view. A separate infinite rotation animator advances ballAngle and calls invalidate, so
 * dispatchDraw picks up every progress field on each tick. Dismissal by tap, back or home key is
 * allowed only once the appear set has ended and state is LOOPING. When the dismiss set ends, the
 * rotation and key watcher are released and the DismissListener is told.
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

public class CommonIconHighlightOverlayOld extends LinearLayout implements View.OnClickListener, HomeKeyWatcher.Listener {
    /**
     * Each ball's orbit radius relative to the hole radius; index i must line up with the angle,
     * speed and bitmap at the same index, five of each.
     */
    private static final float[] BALL_SCALES = {1.35f, 1.28f, 1.22f, 1.67f, 1.49f};
    private static final float[] BALL_ANGLES;
    /**
     * Speed factors applied to ballAngle, so each ball laps at its own rate.
     */
    private static final float[] BALL_SPEEDS = {0.89f, 1.07f, 1.33f, 1.0f, 1.03f};
    private Bitmap[] ballBitmaps;
    private Paint clearPaint;
    private int centerX;
    private int centerY;
    private boolean dismissOnClick = true;
    private DismissListener dismissListener;
    private int finalRadius;
    private HomeKeyWatcher homeKeyWatcher = new HomeKeyWatcher(getContext());
    /**
     * Lazily cached corner distance; the value 0 tells computeRadius it still has to be worked
     * out.
     */
    private float maxRadius;
    private boolean respondsToUserLeaveHint = true;
    private float ringStrokeWidth;
    private int screenHeight;
    private int screenWidth;
    private AnimState state = AnimState.NEW;

    private ValueAnimator rotationAnimator;
    /**
     * Bumped on every repeat of the rotation animator and folded into ballAngle.
     */
    private int rotationCount;

    private float ballAngle;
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

    public CommonIconHighlightOverlayOld(Context context, AttributeSet attrs) {
        super(context, attrs);

        // One decoded bitmap per ball, kept in the same order as the BALL_ arrays.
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

        // When the layout contains this view, its height is set to the status bar height.
        View stub = findViewById(R.id.adh);
        if (stub != null) {
            ViewGroup.LayoutParams params = stub.getLayoutParams();
            params.height = DensityUtils.getStatusBarHeight(getContext());
            stub.requestLayout();
        }

        screenWidth = DensityUtils.getScreenWidth(getContext());
        screenHeight = DensityUtils.getScreenHeight(getContext());
        finalRadius = DensityUtils.dpToPx(47.0f);

        textSlideOffset = DensityUtils.dpToPx(20.0f);
        ringStrokeWidth = getResources().getDimension(R.dimen.sk);

        argbEvaluator = new ArgbEvaluator();

        // Gives the overlay an offscreen layer, which the CLEAR paint needs to punch through only
        // the dim rather than the window beneath.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setColor(getResources().getColor(R.color.ql));

        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint.setStyle(Paint.Style.FILL);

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
    }

    /**
     * Must precede the first draw, because maxRadius is derived from this point once and then
     * kept.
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

    void startAppearAnimation() {
        if (homeKeyWatcher != null) {
            homeKeyWatcher.start();
        }
        state = AnimState.APPEARING;
        // The set aims at this view; its end switches state to LOOPING, the only state from which
        // a dismiss can start.
        final AnimatorSet appearAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.b);
        appearAnimator.setTarget(CommonIconHighlightOverlayOld.this);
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
                // Before 71% of the time, the value decelerates toward 1.023; halfway through that
                // span (input 0.355) it is 0.75 × 1.023 ≈ 0.767.
                if (input < 0.71f) {
                    return decelerate.getInterpolation(input / 0.71f) * 1.023f;
                }
                // After 71%, the value settles from 1.023 down to 1.0 and strokeScale grows from 0
                // to 1; at input 0.942 progress is 0.8, the curve gives 0.96, and the result is
                // about 1.001.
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
            // Whole turns from rotationCount keep theta continuous when the raw value restarts at
            // 0; invalidate here repaints the progress setters' changes too, since they never
            // invalidate.
            ballAngle = (Float) valueAnimator.getAnimatedValue() + rotationCount * fullTurn;
            invalidate();
        });
        rotationAnimator.start();
    }

    /**
     * Kept through shrinking because animators call it by name; the new value is only drawn on the
     * next rotation tick.
     */
    @Keep
    public void setHighlightCircleProgress(float progress) {
        highlightCircleProgress = progress;
    }

    @Keep
    public void setBallsOrbitRadiusProgress(float progress) {
        orbitRadiusProgress = progress;
    }

    @Keep
    public void setTextLine1ShowProgress(float progress) {
        // Size checks skip lines that have no matching TextView child.
        if (textViews.size() >= 1) {
            applyTextProgress(progress, textViews.get(0));
        }
    }

    @Keep
    public void setTextLine2ShowProgress(float progress) {
        if (textViews.size() >= 2) {
            applyTextProgress(progress, textViews.get(1));
        }
    }

    @Keep
    public void setTextLine3ShowProgress(float progress) {
        if (textViews.size() >= 3) {
            applyTextProgress(progress, textViews.get(2));
        }
    }

    /**
     * Fades in while sliding up: progress 0.25 gives alpha 0.25 and an offset of 15dp, progress 1
     * puts the view at its laid-out place.
     */
    private void applyTextProgress(float progress, View view) {
        view.setAlpha(progress);
        view.setTranslationY(textSlideOffset * (1.0f - progress));
    }

    @Override
    public void onClick(View v) {
        if (dismissOnClick) {
            startDismissAnimation();
        }
    }

    /**
     * True whenever the flag allows leaving, even when startDismissAnimation did nothing because
     * the overlay was not LOOPING.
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
        // Releases the rotation and watcher on detach; the null checks elsewhere then skip them.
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
        // Refuses outside LOOPING, so repeated dismiss triggers while appearing or dismissing
        // start nothing.
        if (!isLooping()) {
            return false;
        }
        state = AnimState.DISMISSING;
        if (dismissListener != null) {
            dismissListener.onDismissStart();
        }

        final AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.c);
        animator.setTarget(CommonIconHighlightOverlayOld.this);
        animator.addListener(new AnimatorEndListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Hides the ring from the first dismiss frame.
                strokeScale = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                state = AnimState.DISMISSED;
                // No more rotation means no more invalidate calls from this view.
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
        // Offsetting the radius by half the stroke keeps the whole ring outside the cleared hole.
        canvas.drawCircle(centerX, centerY, radius + currentStrokeWidth / 2, ringPaint);

        // Icon balls
        final float ballAlphaProgress = (float) (1.0 - Math.pow(1f - orbitRadiusProgress, 2.0));
        ballPaint.setFilterBitmap(true);
        ballPaint.setDither(true);
        ballPaint.setAlpha(Math.round(ballAlphaProgress * 255f));
        for (int i = 0; i < 5; i++) {
            final float r = radius * BALL_SCALES[i] * orbitRadiusProgress;
            // Negated angles make the balls circle counterclockwise on a y-down screen; ball 2 at
            // 120 degrees starts above and left of the center.
            final float theta = -BALL_ANGLES[i] - ballAngle * BALL_SPEEDS[i];
            final float x = (float) (centerX + r * Math.cos(theta) - ballBitmaps[i].getWidth() / 2);
            final float y = (float) (centerY + r * Math.sin(theta) - ballBitmaps[i].getHeight() / 2);
            canvas.drawBitmap(ballBitmaps[i], x, y, ballPaint);
        }

        super.dispatchDraw(canvas);
    }

    private float computeRadius(float progress) {
        // Corner distances from center (200, 300) on a 720×1280 screen are 360.6, 606.2, 1000.0
        // and 1123.7, so maxRadius becomes 1123.7.
        if (maxRadius == 0.0f) {
            final float d1 = (float) Math.hypot(centerX - 0f, centerY - 0f);
            final float d2 = (float) Math.hypot(centerX - screenWidth, centerY - 0f);
            final float d3 = (float) Math.hypot(centerX - 0f, centerY - screenHeight);
            final float d4 = (float) Math.hypot(centerX - screenWidth, centerY - screenHeight);
            maxRadius = Math.max(d1, Math.max(d2, Math.max(d3, Math.max(d4, 0.0f))));
        }
        // Progress 0 gives maxRadius and 1 gives finalRadius; with finalRadius 94, progress 0.25
        // gives 1123.7 + 0.25 × (94 - 1123.7) ≈ 866.3.
        return maxRadius + progress * (finalRadius - maxRadius);
    }
}
