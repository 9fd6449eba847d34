/*
 * A recyclable wallpaper chooser cell that binds a WallpaperItem and plays overlay, spinner and
 * lottie animations. initViews must run first, and it does so from onFinishInflate. After that,
 * the loading, lottiePlaying and overlayVisible flags tie startLoading, stopLoading, startLottie
 * and resetState together. The order in which these are called decides whether the overlay fades
 * out, the spinner stops or the lottie plays. Several steps run in animator end callbacks, so the
 * visible change comes 120 or 200 ms after the call.
 */
package com.android.messaging.ui.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DrawableUtils;
import com.home.screen.live.HD.wallpaper.WallpaperItem;
import com.home.sms.messages.emoji.R;

public class WallpaperChooserItemView extends FrameLayout {
    private ImageView thumbnailView;
    private View placeholderView;
    private View overlayView;
    private ImageView loadingView;
    private LottieAnimationView lottieView;
    /**
     * Set by showOverlay and cleared by resetState. Neither method changes any view's visibility.
     */
    private boolean overlayVisible;
    /**
     * Set by startLottie. It makes stopLoading reveal the lottie instead of fading out, and it
     * makes resetState fade the overlay.
     */
    private boolean lottiePlaying;
    /**
     * Guards startLoading against a restart until stopLoading clears it. While it is true,
     * resetState leaves the overlay in place for the spinner.
     */
    private boolean loading;
    /**
     * Created once in initViews. stopLoading and showLottieAfterFade use isRunning to tell whether
     * the spinner is currently shown.
     */
    private ObjectAnimator loadingAnimator;

    public WallpaperChooserItemView(Context context) {
        super(context);
    }

    public WallpaperChooserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperChooserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each lookup needs the matching id in the inflated layout, or the setBackground call below
     * fails on null.
     */
    public void initViews() {
        thumbnailView = findViewById(R.id.bb9);
        placeholderView = findViewById(R.id.bb8);
        overlayView = findViewById(R.id.bb_);
        loadingView = findViewById(R.id.bba);
        lottieView = findViewById(R.id.bbb);

        // Setup overlay drawable
        overlayView.setBackground(DrawableUtils.createRoundedDrawable(getContext().getResources()
                .getColor(R.color.df), DensityUtils.dpToPx(16f), false));
        // The overlay, spinner and lottie start hidden. Only startLoading and fadeInLottie make
        // them visible.
        overlayView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        lottieView.setVisibility(GONE);

        // Setup animator
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator exists only if initViews ran. Cancelling stops the endless rotation once
        // the view leaves the window.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    /**
     * Type 0 shows the placeholder, and type 1 only gets a white rounded background. Only other
     * types load a thumbnail resource. Every type sets both visibilities, as cells are recycled.
     */
    public void setChooserItem(WallpaperItem wallpaperItem) {
        final int type = wallpaperItem.getType();
        placeholderView.setVisibility(View.GONE);
        thumbnailView.setVisibility(VISIBLE);
        if (type == 0) {
            placeholderView.setVisibility(VISIBLE);
            thumbnailView.setVisibility(View.GONE);
        } else if (type == 1) {
            // Apply a white rounded background to the thumbnail view
            thumbnailView.setBackground(DrawableUtils.createRoundedDrawable(Color.WHITE,
                    DensityUtils.dpToPx(3.3f), false));

        } else { // For other types, set the thumbnail resource to the thumbnail view
            // For any type other than 0 or 1, for example 2, the item's resource id goes straight
            // to the thumbnail view.
            setThumbnail(wallpaperItem.getThumbnailRes());
        }
    }

    public void setThumbnail(int drawableRes) {
        thumbnailView.setImageResource(drawableRes);
    }

    boolean isLottiePlaying() {
        return lottiePlaying;
    }

    void showOverlay() {
        overlayVisible = true;
    }

    boolean isOverlayVisible() {
        return overlayVisible;
    }

    void startLottie() {
        // The flag is set before the fade, so a stopLoading call during the fade already takes the
        // lottie path.
        lottiePlaying = true;
        fadeInLottie();
    }

    void resetState() {
        overlayVisible = false;
        // The overlay fades only when a lottie was playing and no load is in progress. This keeps
        // the overlay behind a running spinner.
        if (lottiePlaying) {
            lottiePlaying = false;
            if (!loading) {
                fadeOutOverlay();
            }
        }
        // Any lottie playback is cancelled whether or not the flag was set.
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
    }

    public void stopLoading() {
        // If a lottie was requested during loading, it is shown instead of simply hiding the
        // spinner. If neither case matches, only the flag is cleared.
        if (lottiePlaying) {
            showLottieAfterFade();
        } else if (loadingAnimator != null && loadingAnimator.isRunning()) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 1f, 0f);
            alphaAnimator.setDuration(200);
            alphaAnimator.start();
            ObjectAnimator overlayAlphaAnimator = ObjectAnimator.ofFloat(overlayView,
                    "alpha", 1f, 0f);
            overlayAlphaAnimator.setDuration(200);
            overlayAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The rotation is cancelled only when the 200 ms fade ends, so the spinner
                    // keeps turning while it disappears.
                    loadingAnimator.cancel();
                }
            });
            overlayAlphaAnimator.start();
        }
        // Clearing the flag lets the next startLoading run again.
        loading = false;
    }

    public void startLoading() {
        if (loading) { // Avoid double loading
            return;
        }
        loading = true;

        // Set initial alpha of the overlay and loading view
        overlayView.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        // The overlay starts at alpha 0 and fades to 1 over 120 ms. The spinner's explicit 0 to 1
        // animation also resets any alpha of 0 left by an earlier stopLoading.
        overlayView.setAlpha(0f);
        loadingView.setImageResource(R.drawable.wallpaper_loading);
        lottieView.setVisibility(GONE);

        ObjectAnimator overlayAlphaAnimator = ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f);
        overlayAlphaAnimator.setDuration(120);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(120);
        overlayAlphaAnimator.start();
        alphaAnimator.start();
        // Starting the rotation is what makes stopLoading and showLottieAfterFade see the spinner
        // as running.
        loadingAnimator.start();
    }

    private void fadeOutOverlay() {
        // Given only an end value, the overlay fades from its current alpha to 0. Its visibility
        // stays VISIBLE.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", 0f);
        animator.setDuration(120);
        // The lottie is hidden at once, not when the fade ends.
        lottieView.setVisibility(GONE);
        animator.start();
    }

    private void fadeInLottie() {
        overlayView.setVisibility(VISIBLE);
        overlayView.setAlpha(0f);
        lottieView.setProgress(0f); // Reset lottie position to 0 everytime
        lottieView.setVisibility(VISIBLE);
        // playAnimation waits for the 120 ms fade-in to end, so the lottie starts from progress 0
        // over a fully shown overlay.
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", 1f);
        animator.setDuration(120);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieView.playAnimation();
            }
        });
        animator.start();
    }

    /**
     * Shows the lottie, first fading out the loading view if its spinner is still running.
     */
    private void showLottieAfterFade() {
        // Fade out loading view, and show the lottie after animation ends
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            // Only the spinner fades here. The overlay keeps its current alpha, and the lottie
            // appears after 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(loadingView, "alpha", 1f, 0f);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lottieView.setVisibility(VISIBLE);
                    lottieView.playAnimation();
                }
            });
            animator.start();

        } else { // No spinner running, so fade in the overlay and then show the lottie
            // The overlay fades from 0 to 1 in 120 ms before the lottie is made visible and
            // played.
            ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f);
            animator.setDuration(120);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lottieView.setVisibility(VISIBLE);
                    lottieView.playAnimation();
                }
            });
            animator.start();
        }
    }
}
