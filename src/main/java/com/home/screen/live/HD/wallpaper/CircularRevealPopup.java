/*
 * Adds animated show and hide to the popup helper: on show, the content grows from 20% to full
 * scale while fading in, and on Lollipop and later a circular reveal also expands from the
 * anchor's centre. Hiding runs the reverse, shorter and accelerating. setContentView builds the
 * scale and fade animators, so it must run before the popup is shown. showAnchored records the
 * anchor, the base class places the content and calls show, and each show or hide computes a pivot
 * at the anchor's centre relative to the content. While either animation set runs, isInteractive
 * reports false, so the container swallows touches.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class CircularRevealPopup extends PopupWindowHelper {

    /**
     * Shared by the enter scale-fade and the show reveal so both ease the same way.
     */
    private Interpolator interpolator;

    private ValueAnimator exitAnimator;
    private ValueAnimator enterAnimator;
    private Animator showAnimatorSet;
    /**
     * Guards show and hide so a repeated call in the same state does nothing; hide clears it at
     * once, before the exit animation ends.
     */
    private boolean isShowing;
    private Animator hideAnimatorSet;
    /**
     * Run once after the exit animation removes the popup, then cleared.
     */
    private Runnable endAction;
    /**
     * False while a show or hide animation set runs; the container drops touches meanwhile.
     */
    private boolean interactive = true;
    private int pivotX;
    private int pivotY;
    /**
     * Offset at which the base class placed the content inside the container, saved by
     * showAtLocation for the show pivot.
     */
    private int parentX;
    private int parentY;

    public CircularRevealPopup(Activity activity) {
        super(activity);
        initInterpolator();
    }

    private void initInterpolator() {
        interpolator = InterpolatorFactory.create(0.38f, 0.11f, 0.23f, 1.01f);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        // The listeners capture this content view, so the animators are rebuilt here whenever the
        // content changes.
        enterAnimator = ValueAnimator.ofFloat(0,1);
        enterAnimator.setDuration(280);
        enterAnimator.setInterpolator(interpolator);
        enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Scale rises from 0.2 to 1 as alpha rises from 0 to 1; at fraction 0.5 the view
                // is at scale 0.6 and alpha 0.5.
                float scale = 0.2f + 0.8f * animation.getAnimatedFraction();
                float alpha = animation.getAnimatedFraction();

                contentView.setScaleX(scale);
                contentView.setScaleY(scale);
                contentView.setAlpha(alpha);
            }
        });

        exitAnimator = ValueAnimator.ofFloat(0,1);
        exitAnimator.setDuration(180);
        exitAnimator.setInterpolator(new AccelerateInterpolator());
        exitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Mirror of the enter curve over 180 ms: at fraction 0.5 scale is 0.6 and alpha
                // 0.5, ending at 0.2 and fully transparent.
                float scale = 1.0f - 0.8f * animation.getAnimatedFraction();
                float alpha = 1 - animation.getAnimatedFraction();

                contentView.setScaleX(scale);
                contentView.setScaleY(scale);
                contentView.setAlpha(alpha);
            }
        });

    }

    @Override
    public void showAnchored(View anchor, int xOffset, int yOffset) {
        // Stored first because the base call runs showAtLocation and then show, whose animator
        // reads the anchor.
        this.anchorView = anchor;
        super.showAnchored(anchor, xOffset, yOffset);
    }

    @Override
    protected void showAtLocation(int xpos, int ypos) {
        parentX = xpos;
        parentY = ypos;
        super.showAtLocation(xpos, ypos);
    }

    @Override
    protected void show() {
        // The animator is built after super.show attaches the container, from the anchor and
        // offset current at that moment.
        if (!isShowing) {
            isShowing = true;
            super.show();
            showAnimatorSet = createShowAnimator();
            showAnimatorSet.start();
        }
    }

    public void hide(Runnable endAction) {
        if (isShowing) {
            isShowing = false;
            // With the container not attached there is nothing to animate, so it is removed at
            // once and the end action is neither stored nor run.
            if (container.getParent() == null) {
                super.dismiss();
            } else {
                this.endAction = endAction;
                hideAnimatorSet = createHideAnimator();
                hideAnimatorSet.start();
            }
        }
    }

    @Override
    public void dismiss() {
        // Routes the back key and any outside dismiss call through the animated hide.
        hide(null);
    }

    private Animator createShowAnimator() {
        List<Animator> animators = new ArrayList<>();

        int[] viewLocation = new int[2];;
        anchorView.getLocationInWindow(viewLocation);
        int x = viewLocation[0] + anchorView.getWidth()/2;
        int y = viewLocation[1] + anchorView.getHeight()/2;

        // Anchor centre in the content's coordinate space, used as both the reveal centre and the
        // scale pivot.
        pivotX = (x - parentX);
        pivotY = (y - parentY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The radius reaches the content corner farthest from the pivot: with pivot (50, 10)
            // and content 200 by 100, maxDx is 150, maxDy is 90 and the radius is about 175.
            float maxDx = Math.max(Math.abs(pivotX), Math.abs(pivotX-contentView.getWidth()));
            float maxDy = Math.max(Math.abs(pivotY), Math.abs(pivotY-contentView.getHeight()));
            float radius = (float) Math.sqrt(maxDx*maxDx + maxDy*maxDy);
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(contentView, pivotX, pivotY, 0, radius);

            circularReveal.setDuration(280);
            circularReveal.setInterpolator(interpolator);

            animators.add(circularReveal);
        }
        contentView.setPivotX(pivotX);
        contentView.setPivotY(pivotY);
        animators.add(enterAnimator);

        AnimatorSet animationSet = new AnimatorSet();
        // Blocks touches for the whole set so taps cannot act on a half-revealed view.
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                interactive = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                interactive = false;
            }
        });

        animationSet.playTogether(animators);
        return animationSet;
    }

    private Animator createHideAnimator() {
        List<Animator> animators = new ArrayList<>();
        int[] viewLocation = new int[2];
        anchorView.getLocationInWindow(viewLocation);

        int[] parentLoc = new int[2];
        // Unlike the show path, the pivot uses the content's actual window location, so it follows
        // any layout change since showing.
        contentView.getLocationInWindow(parentLoc);
        int x = viewLocation[0] + anchorView.getWidth()/2;
        int y = viewLocation[1] + anchorView.getHeight()/2;

        pivotX = (x - parentLoc[0]);
        pivotY = (y - parentLoc[1]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float maxDx = Math.max(Math.abs(pivotX), Math.abs(pivotX-contentView.getWidth()));
            float maxDy = Math.max(Math.abs(pivotY), Math.abs(pivotY-contentView.getHeight()));
            float radius = (float) Math.sqrt(maxDx*maxDx + maxDy*maxDy);
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(contentView, pivotX, pivotY, radius, 0);

            circularReveal.setDuration(180);
            circularReveal.setInterpolator(new AccelerateInterpolator());
            animators.add(circularReveal);
        }
        contentView.setPivotX(pivotX);
        contentView.setPivotY(pivotY);
        animators.add(exitAnimator);

        AnimatorSet animationSet = new AnimatorSet();

        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                interactive = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                interactive = true;
                // Resets the properties the exit animator left at 0.2 scale and zero alpha, so a
                // later show starts from a visible view.
                contentView.setScaleX(1.0f);
                contentView.setScaleY(1.0f);
                contentView.setAlpha(1.0f);
                anchorView = null;
                // The base dismiss is called directly because this class's dismiss only calls
                // hide, which does nothing now that isShowing is false.
                CircularRevealPopup.super.dismiss();
                if (endAction != null) {
                    endAction.run();
                    endAction = null;
                }
            }
        });

        animationSet.playTogether(animators);
        return animationSet;
    }

    @Override
    protected boolean isInteractive() {
        return interactive;
    }
}
