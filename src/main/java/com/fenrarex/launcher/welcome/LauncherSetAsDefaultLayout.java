/*
 * Runs the onboarding page that asks the user to make this launcher the default home, as a small
 * state machine over State. showGuidePage enters GUIDE. Each button calls setAsDefault, and the
 * outcome comes back through handleDefaultResult, which moves to SUCCESS, TRY_AGAIN or FINISHED.
 * Every transition goes through setState or setStateDelayed: they store the new state first, fade
 * out the old page in exitState, then build the new page in applyState. The dismiss listener is
 * told in two steps: onDismiss when FINISHED is applied, and onDismissed from the delayed check in
 * notifyFinished.
 */
package com.fenrarex.launcher.welcome;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.home.screen.live.HD.wallpaper.LottieAssetLoader;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.AnimatorEndListener;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.SetAsHomeStats;
import com.home.screen.live.HD.wallpaper.DefaultHomeChecker;
import com.home.screen.live.HD.wallpaper.HighlightSpan;
import com.home.screen.live.HD.wallpaper.DismissListener;
import com.home.screen.live.HD.wallpaper.WelcomeHost;
import com.home.screen.live.HD.wallpaper.LayoutSelector;
import com.home.screen.live.HD.wallpaper.DefaultLauncherManager;
import com.home.screen.live.HD.wallpaper.EventReporter;
import com.home.screen.live.HD.wallpaper.DeviceChecks;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DrawableUtils;
import com.home.screen.live.HD.wallpaper.UiDispatcher;
import com.home.screen.live.HD.wallpaper.InterpolatorFactory;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.LauncherApplication;

import java.util.concurrent.RejectedExecutionException;

/**
 * Views are bound in onFinishInflate, so every method below expects inflation to have finished.
 */
public class LauncherSetAsDefaultLayout extends FrameLayout {
    /**
     * Cast to Launcher in setAsDefault, so the host set here must be a Launcher.
     */
    private WelcomeHost host;
    /**
     * Receives onDismiss when FINISHED is applied and onDismissed from notifyFinished; both calls
     * are skipped while it is null.
     */
    private DismissListener dismissListener;
    private TextView titleText;
    private TextView subtitleText;
    private TextView actionButton;
    private View primaryButton;
    private View successIcon;
    private View successText;
    private ViewGroup guideContainer;
    private ViewGroup bottomPanel;
    private LottieAnimationView lottieView;
    private TextView descriptionText;
    /**
     * Created only in setupLottieListener, so it stays null unless that layout was inflated;
     * onDetachedFromWindow checks for this.
     */
    private Handler handler;
    private View overlayView;
    private int highlightColor;
    private int secondaryColor;
    /**
     * onFinishInflate replaces the constructor's true with the value from DefaultLauncherManager.
     * It picks margins, icon size, whether an animation view is inflated and which analytics
     * events fire. When false, setAsDefault also moves to a waiting state.
     */
    private boolean animationEnabled;
    /**
     * When true, the guide calls setAsDefault on its own after fading in; isCompactMode returns
     * false, so the guide waits for a button press.
     */
    private boolean useLegacyLayout;
    /**
     * When false, any failed result ends the flow; supportsFullAnimation returns true, so a first
     * failure leads to TRY_AGAIN.
     */
    private boolean canRetry;
    /**
     * Layout option used for the last stub inflation; the retry path compares against it so the
     * same option is not inflated twice.
     */
    private LayoutSelector.LayoutOption currentLayout;
    private Interpolator interpolator;
    /**
     * Assigned before the exit and enter animations run, so handleDefaultResult and notifyFinished
     * see the target state even while a delayed switch is pending.
     */
    private State state;
    /**
     * Inflated from a ViewStub and null when animation is disabled; click binding, fades and
     * showAnimationView check for that.
     */
    private View inflatedAnimationView;
    public LauncherSetAsDefaultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting at NONE lets the first setState(GUIDE) pass the change check, and exitState has
        // no page to hide.
        state = State.NONE;
        animationEnabled = true;
        interpolator = InterpolatorFactory.create(0.29f, 0.14f, 0.89f, 0.53f);
        useLegacyLayout = isCompactMode();
        canRetry = supportsFullAnimation();
    }

    private boolean isCompactMode() {
        return false;
    }

    private boolean supportsFullAnimation() {
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound here before applyLayoutStyle and setHighlightedText use them.
        titleText = findViewById(R.id.adr);
        guideContainer = findViewById(R.id.adq);
        descriptionText = findViewById(R.id.adv);
        subtitleText = findViewById(R.id.ads);
        actionButton = findViewById(R.id.adu);
        bottomPanel = findViewById(R.id.adt);
        primaryButton = findViewById(R.id.adw);
        successIcon = findViewById(R.id.adx);
        successText = findViewById(R.id.ady);
        lottieView = findViewById(R.id.adz);
        highlightColor = ContextCompat.getColor(getContext(), R.color.u8);
        secondaryColor = ContextCompat.getColor(getContext(), R.color.u9);
        // Read before inflateAnimationStub and applyLayoutStyle, since both branch on it.
        animationEnabled = DefaultLauncherManager.isAnimationEnabled();
        // First stub inflation with retry false; the view stays invisible until showAnimationView
        // fades it in.
        inflateAnimationStub(false);
        applyLayoutStyle();
        // Loaded ahead of time; showSuccessPage only plays whatever composition has been set on
        // lottieView by then.
        loadSuccessAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the overlay fade posts queued by startOverlayAnimation so none run after the view
        // leaves the window.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if(overlayView != null) {
            overlayView.clearAnimation();
        }

    }

    private void applyLayoutStyle() {
            final ViewGroup.LayoutParams layoutParams = bottomPanel.getLayoutParams();
            // The bottom margin is the navigation bar height plus 15dp with animation or 52dp
            // without. For example, a 126px bar at 3x density with animation gives 126 + 45 =
            // 171px.
            if(animationEnabled) {
                ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = DensityUtils.getNavigationBarHeight(getContext()) + DensityUtils.dpToPx(15.0f);
            } else {
                ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = DensityUtils.getNavigationBarHeight(getContext()) + DensityUtils.dpToPx(52.0f);
            }
            bottomPanel.requestLayout();
            // The style checks run in order and only the first match restyles the button; when
            // none match, the button keeps its inflated background.
            if(LauncherApplication.isWhiteButtonStyle()) {
                titleText.setLineSpacing(0.0f, 0.75f);
                subtitleText.setLineSpacing(0.0f, 0.75f);
                // Corner radius is 22dp.
                actionButton.setBackground(DrawableUtils.createRoundedDrawable(Color.WHITE, DensityUtils.dpToPx(22.0f), true));
            } else if(LauncherApplication.isDarkButtonStyle()) {
                actionButton.setBackground(DrawableUtils.createRoundedDrawable(-14606047, DensityUtils.dpToPx(22.0f), true));
            } else if(LauncherApplication.isRedButtonStyle()) {
                actionButton.setBackground(DrawableUtils.createRoundedDrawable(-50577, DensityUtils.dpToPx(23.0f), true));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                titleText.setLineSpacing(0.0f, 0.8f);
                descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            }
        // Title and subtitle get the keyword highlight and inline icon; the description is set as
        // plain text.
        setHighlightedText(titleText, getResources().getString(R.string.aqt));
        setHighlightedText(subtitleText, getResources().getString(R.string.aqw));
        descriptionText.setText(getResources().getString(R.string.aj6));
    }

    /**
     * Highlights the keyword string in text and swaps the icon placeholder for the launcher icon.
     * Either step is skipped when its text is not found.
     */
    private void setHighlightedText(TextView textView, String text) {
        Resources resources = getResources();
        String keyword = resources.getString(R.string.aqs);
        SpannableString spannableString = new SpannableString(text);
        // indexOf returns -1 when the keyword is absent, and the start >= 0 check then skips both
        // spans. A 4-character keyword found at index 6 gets spans covering 6 to 10.
        int keywordStart = text.indexOf(keyword);
        int keywordEnd = keywordStart + keyword.length();
        if(keywordStart >= 0 && keywordStart < text.length() && keywordEnd >= 0 && keywordEnd <= text.length()) {
            spannableString.setSpan(new HighlightSpan(keyword, highlightColor, secondaryColor), keywordStart, keywordEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Enlarges the keyword by 22/21, about 4.8 percent.
            spannableString.setSpan(new RelativeSizeSpan(22f / 21f), keywordStart, keywordEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Replaces the placeholder with the app icon
        int iconStart;
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher);
        if((iconStart = text.indexOf(resources.getString(R.string.cwq))) >= 0) {
            int iconSize;
            // With animation the icon follows the text size, so a 40px text size gives a 50px
            // square; without animation it is a fixed 40dp.
            if(animationEnabled) {
                iconSize = (int)(textView.getTextSize() * 1.25f);
            } else {
                iconSize = DensityUtils.dpToPx(40.0f);
            }

            // ImageSpan draws the drawable at these bounds, so they are set before the span is
            // attached.
            drawable.setBounds(0, 0, iconSize, iconSize);
            // The image covers four characters from the start of the placeholder, so the
            // placeholder text is expected to be that long.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), iconStart, iconStart + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    private void loadSuccessAnimation() {
        try {
            // Image assets for the composition are read from lottie/welcome/ only in the two
            // welcome-asset modes.
            if(LauncherApplication.usesWelcomeImageAssets() || LauncherApplication.usesAltWelcomeImageAssets()) {
            lottieView.setImageAssetsFolder("lottie/welcome/");
            }
            // The composition arrives in a callback; a null result leaves lottieView empty, so
            // playAnimation in showSuccessPage shows nothing.
            LottieAssetLoader.Loader.load(getContext(), "lottie/set_as_default_success_balls.json", animation -> {
                    if(animation != null) {
                        lottieView.setComposition(animation);
                        lottieView.setProgress(0.0f);
                    }
                });
        } catch(RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    void setHost(WelcomeHost host) {
        this.host = host;
    }

    /**
     * Entry point for the page: logs the show and enters GUIDE without delay, since leaving NONE
     * has nothing to fade out.
     */
    void showGuidePage() {
        Analytics.logEvent("Opening_SetAsHome_Page_Showed", true);
        SetAsHomeStats.logShow();
        setState(State.GUIDE);
    }

    // Hides the current page and shows the new one after the exit animation
    private void setStateDelayed(final State state) {
        // The new state is stored at once, so a second call with the same target during the 633 ms
        // wait is ignored.
        final State currentState = this.state;
        if(state != currentState) {
            this.state = state;
            exitState(currentState);
            // 633 ms covers the 533 ms exit fades of the guide and try-again pages with 100 ms to
            // spare, so the old and new pages do not overlap.
            UiDispatcher.postDelayed(() -> {
                applyState(state);
            }, 633);
        }
    }

    /**
     * Like setStateDelayed, but the new page is built in the same call; only showGuidePage uses
     * it.
     */
    private void setState(final State state) {
        final State currentState = this.state;
        if(state != currentState) {
            this.state = state;
            exitState(currentState);
            applyState(state);
        }
    }

    private void applyState(final State state) {
        // NONE and both waiting states fall to default, so entering a waiting state only hides the
        // previous page and shows nothing until the result arrives.
        switch(state) {
            case GUIDE:
                showGuideContent(useLegacyLayout);
                break;
            case TRY_AGAIN:
                showTryAgainPage();
                break;
            case SUCCESS:
                showSuccessPage();
                break;

            case FINISHED:
                // Reached from Skip, from a second failure, after the success page, or from a
                // first failure when canRetry is false.
                if(dismissListener != null) {
                    dismissListener.onDismiss();
                }

                // The failure event is logged only if the launcher is still not the default home
                // when the posted check runs.
                UiDispatcher.post(() -> {
                    if(!DefaultHomeChecker.isDefaultHome()) {
                        Analytics.logEvent("Set_As_DefaultLauncher_Failed", true);
                    }
                });
                break;
            default:

                break;
        }
    }

    private void exitState(State state) {
        // Hides the page of the state being left; NONE and the waiting states have no page, so
        // nothing fades.
        switch(state) {
            case GUIDE:
                hideGuidePage();
                break;
            case TRY_AGAIN:
                hideTryAgainPage();
                break;
            case SUCCESS:
                hideSuccessPage();
                break;
            default:

                break;
        }

        // setStateDelayed stores FINISHED before calling here. So a switch to FINISHED reaches
        // onDismissed at 450 ms, before applyState calls onDismiss at 633 ms. For any other
        // target, notifyFinished does nothing.
        postDelayed(() -> {
            notifyFinished();
        }, 450);
    }

    /**
     * autoStart true makes the guide call setAsDefault 800ms after its fade-in. false waits for
     * the user to press the action button.
     */
    private void showGuideContent(final boolean autoStart) {
        // Without autoStart, the action button gets its label and the bottom panel is shown with
        // handlers bound for a first attempt.
        if(!autoStart) {
            actionButton.setText(R.string.aqd);
            actionButton.setOnClickListener(null);
            showActionButtons(false);
        }

        // Skip goes to FINISHED with the usual exit delay and never calls setAsDefault.
        primaryButton.setOnClickListener(view -> {
                Analytics.logEvent("Opening_SetAsHome_Skip_Clicked", true);
                setStateDelayed(State.FINISHED);
            });
        guideContainer.setVisibility(VISIBLE);
        // Alpha is reset to 0 first, so the 600 ms fade-in always starts from hidden.
        guideContainer.setAlpha(0.0f);
        guideContainer.animate().alpha(1.0f).setDuration(600).setInterpolator(interpolator).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if(autoStart) {
                        // With autoStart, setAsDefault(false) runs 800 ms after the 600 ms
                        // fade-in, about 1.4 s after the page appears.
                        postDelayed(() -> {
                            Analytics.logEvent("Opening_SetAsHome_Guide_Viewed_1", true);
                            setAsDefault(false);
                        }, 800);
                    } else {
                        if(animationEnabled) {
                            Analytics.logEvent("Opening_SetAsHomeOKPage_Showed_TestWithAnimation");
                        } else {
                            Analytics.logEvent("Opening_SetAsHomeOKPage_Showed_TestWithOutAnimation");
                        }
                    }

                }
            }).start();
        primaryButton.setVisibility(VISIBLE);
        primaryButton.setAlpha(0.0f);
        primaryButton.animate().alpha(1.0f).setDuration(600).setInterpolator(interpolator).start();
            showAnimationView();
    }

    private void hideGuidePage() {
        // Cancelling first stops a running fade-in, so the 533 ms fade-out starts from the current
        // alpha.
        primaryButton.animate().cancel();
        primaryButton.animate().alpha(0).setDuration(533).setInterpolator(interpolator).start();
        if(inflatedAnimationView != null) {
            inflatedAnimationView.animate().alpha(0).setDuration(533).setInterpolator(interpolator).start();
        }
        guideContainer.animate().cancel();
        // Only the container and the description become INVISIBLE when the fade ends, so they keep
        // their layout space rather than collapsing.
        guideContainer.animate().alpha(0).setDuration(533).setInterpolator(interpolator).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    guideContainer.setVisibility(INVISIBLE);
                    descriptionText.setVisibility(INVISIBLE);
                }
            }).start();
        hideBottomPanel();
    }

    /**
     * Second attempt: same page with retry text. The click handlers are bound with retry = true.
     */
    private void showTryAgainPage() {
        Analytics.logEvent("Opening_SetAsHome_TryAgain_Viewed", true);
        // With animation, the first inflated view is hidden and the retry stub inflated. If the
        // layout option is unchanged, inflateAnimationStub returns early and showAnimationView
        // shows the same view again.
        if(animationEnabled) {
            inflatedAnimationView.setVisibility(View.GONE);
            inflateAnimationStub(true);
        }

        setHighlightedText(subtitleText, getResources().getString(R.string.aqw));
        actionButton.setText(R.string.aqx);
        // retry true sends both tap targets to WAITING_FOR_RESULT_TRY_AGAIN when animation is off,
        // and logs the try-again events.
        showActionButtons(true);
        primaryButton.setOnClickListener(view -> {
                Analytics.logEvent("Opening_SetAsHome_TryAgain_Skip_Clicked", true);
                setStateDelayed(State.FINISHED);
            });
        // Each view is cancelled, made visible and faded in from 0 over 600 ms, undoing the
        // fade-out from the guide exit.
        for(View view : new View[]{subtitleText, primaryButton}) {
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setDuration(600).setInterpolator(interpolator).start();
        }

        showAnimationView();
        if(animationEnabled) {
            Analytics.logEvent("Opening_SetAsHomeTRYPage_Showed_TestWithAnimation");
        } else {
            Analytics.logEvent("Opening_SetAsHomeTRYPage_Showed_TestWithOutAnimation");
        }
    }


    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    private void hideTryAgainPage() {
        hideBottomPanel();
        // A null entry ends the loop. inflatedAnimationView comes last and is null when animation
        // is disabled, so only it is skipped.
        for(View view : new View[]{subtitleText, primaryButton, inflatedAnimationView}) {
            if(view == null) {
                break;
            }

            view.animate().cancel();
            view.animate().alpha(0).setDuration(533).setInterpolator(interpolator).setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        view.setVisibility(View.INVISIBLE);
                    }
                }).start();
        }

    }

    private void showSuccessPage() {
        Analytics.logEvent("Opening_SetAsHome_SucceedPage_Showed", true);
        EventReporter.report("Opening_SetAsHome_SucceedPage_Showed");
        AnalysisTracker.logEvent("Opening_SetAsHome_SucceedPage_Showed");
        if(DeviceChecks.isHuawei) {
            Analytics.logEvent("Opening_SetAsHome_SucceedPage_Showed_Huawei", true);
        }

        if(DeviceChecks.IS_VIVO) {
            Analytics.logEvent("Vivo_Set_Success_Start", true, new String[]{"OSVersion", String.valueOf(DeviceChecks.getOsVersion())});
        }

        if(DefaultLauncherManager.hasSetDefaultFL()) {
            Analytics.logEvent("Opening_SetAsHome_SucceedPage_Showed_SetDefaultFL");
        } else {
            Analytics.logEvent("Opening_SetAsHome_SucceedPage_Showed_WithoutSetDefaultFL");
        }

        if(animationEnabled) {
            Analytics.logEvent("Opening_SetAsHome_Succeed_TestWithAnimation");
        } else {
            Analytics.logEvent("Opening_SetAsHome_Succeed_TestWithOutAnimation");
        }

        SetAsHomeStats.logSuccess();
            // Plays whatever composition loadSuccessAnimation set, and nothing if loading failed
            // or is still pending.
            lottieView.playAnimation();
        primaryButton.setVisibility(INVISIBLE);
        successIcon.setVisibility(VISIBLE);
        successIcon.setAlpha(0.0f);
        // The icon grows from 0.8 to 1 while fading in over 266 ms after a 66 ms delay, finishing
        // at 332 ms.
        successIcon.setScaleX(4f / 5f);
        successIcon.setScaleY(4f / 5f);
        successIcon.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(266).setStartDelay(66).start();
        successText.setVisibility(VISIBLE);
        successText.setAlpha(0.0f);
        successText.setTranslationY(DensityUtils.dpToPx(20.0f));
        // The text slides up 20dp and finishes at 933 ms (333 + 600). FINISHED is requested 1000
        // ms later and applied 633 ms after that, about 2.6 s after the page appears.
        successText.animate().alpha(1.0f).translationY(0.0f).setDuration(600).setStartDelay(333).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    postDelayed(() -> {
                            setStateDelayed(State.FINISHED);
                    }, 1000);
                }
            }).start();
    }

    private void hideSuccessPage() {
        for(final View view : new View[]{successIcon, successText}) {
            view.animate().cancel();
            // setStartDelay(0) clears the delays set in showSuccessPage, since each view's
            // animator keeps them between uses. The 800 ms fade runs past the 633 ms delay before
            // FINISHED is applied.
            view.animate().alpha(0).setDuration(800).setStartDelay(0).setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        view.setVisibility(View.INVISIBLE);
                    }
                }).start();
        }
    }

    /**
     * retry is true on the try-again page. It decides which WAITING state and which events the
     * click leads to.
     */
    private void showActionButtons(final boolean retry) {
        bottomPanel.setVisibility(View.VISIBLE);
        // Both tap paths call setAsDefault(retry) before logging; the button also logs OK or
        // try-again events depending on retry.
        actionButton.setOnClickListener(view -> {
            LauncherSetAsDefaultLayout.this.setAsDefault(retry);
            if(retry) {
                Analytics.logEvent("Opening_SetAsHome_Guide_Viewed_2", true);
                Analytics.logEvent("Opening_SetAsHome_TryAgain_Clicked", true);
            } else {
                Analytics.logEvent("Opening_SetAsHome_Guide_Viewed_1", true);
                Analytics.logEvent("Opening_SetAsHome_Page_OK_Clicked", true);
                if(DefaultLauncherManager.hasSetDefaultFL()) {
                    Analytics.logEvent("Opening_SetAsHome_Page_OK_Clicked_SetDefaultFL");
                } else {
                    Analytics.logEvent("Opening_SetAsHome_Page_OK_Clicked_WithoutSetDefaultFL");
                }
            }

            trackClick(retry, true);
        });
        // The animation view is a second tap target with the same effect, reported to trackClick
        // with fromButton false.
        if(inflatedAnimationView != null) {
            inflatedAnimationView.setOnClickListener(view -> {
                LauncherSetAsDefaultLayout.this.setAsDefault(retry);
                trackClick(retry, false);
            });
        }
        bottomPanel.setAlpha(0.0f);
        // Without animation the panel slides up 23dp while fading in; with animation it only
        // fades.
        bottomPanel.setTranslationY(!animationEnabled ? DensityUtils.dpToPx(23.0f) : 0.0f);
        bottomPanel.animate().alpha(1.0f).translationY(0.0f).setDuration(600).start();
    }

    private void showAnimationView() {
        if(inflatedAnimationView != null) {
            inflatedAnimationView.setAlpha(0.0f);
            inflatedAnimationView.setVisibility(View.VISIBLE);
            inflatedAnimationView.setTranslationY(DensityUtils.dpToPx(33.0f));
            // Alpha and translation start as two animations, so each keeps its own interpolator:
            // fade with interpolator, slide with slideInterpolator.
            inflatedAnimationView.animate().alpha(1.0f).setDuration(600).setInterpolator(interpolator).start();
            Interpolator slideInterpolator = InterpolatorFactory.create(0.18f, 0.59f, 0.39f, 0.92f);
            inflatedAnimationView.animate().translationY(0.0f).setDuration(600).setInterpolator(slideInterpolator).start();
        }
    }

    private void hideBottomPanel() {
        bottomPanel.animate().cancel();
        // Mirrors showActionButtons: the panel slides back down 23dp only when animation is
        // disabled.
        bottomPanel.animate().alpha(0).translationY(!animationEnabled ? DensityUtils.dpToPx(23.0f) : 0.0f).setDuration(533).start();
    }

    private void setAsDefault(final boolean retry) {
        // The request goes through DefaultLauncherManager tagged as the opening flow; its outcome
        // arrives later through handleDefaultResult.
        DefaultLauncherManager.getInstance().setDefault(new Launcher.SetDefaultTask((Launcher)host, false), DefaultLauncherManager.RequestSource.OPENING);
        // With animation, the state stays GUIDE or TRY_AGAIN and the page remains on screen.
        // Without it, the page fades out into a waiting state that shows nothing.
        if(!animationEnabled) {
            setStateDelayed(retry ? State.WAITING_FOR_RESULT_TRY_AGAIN : State.WAITING_FOR_RESULT);
        }
    }

    void handleDefaultResult(final boolean isDefault) {
        // On failure, a first attempt (GUIDE or WAITING_FOR_RESULT) leads to TRY_AGAIN. A second
        // attempt (TRY_AGAIN or WAITING_FOR_RESULT_TRY_AGAIN) leads to FINISHED. Other states are
        // left as they are.
        if(!isDefault) {
            if(canRetry) {
                switch(state) {
                    case GUIDE:
                        setStateDelayed(State.TRY_AGAIN);
                        break;
                    case TRY_AGAIN:
                        setStateDelayed(State.FINISHED);
                        break;
                    case WAITING_FOR_RESULT:
                        setStateDelayed(State.TRY_AGAIN);
                        break;
                    case WAITING_FOR_RESULT_TRY_AGAIN:
                        setStateDelayed(State.FINISHED);
                        break;
                    default:

                        break;
                }
            } else {
                setStateDelayed(State.FINISHED);
            }
            return;
        }

        // A success from any state goes to SUCCESS; only the waiting states log which attempt it
        // was, and a repeated success while in SUCCESS is ignored by the change check.
        switch(state) {
            case WAITING_FOR_RESULT:
                Analytics.logEvent("Opening_SetAsHome_Guide_Succeed_1", true);
                break;
            case WAITING_FOR_RESULT_TRY_AGAIN:
                Analytics.logEvent("Opening_SetAsHome_Guide_Succeed_2", true);
                break;
            default:
                break;
        }

        setStateDelayed(State.SUCCESS);
    }

    /**
     * retry marks the try-again page. fromButton tells the action button apart from the animation
     * view.
     */
    private void trackClick(boolean retry, boolean fromButton) {
        // The event name depends on retry and animationEnabled; only the animation variants carry
        // a type parameter naming the tap target.
        if(retry) {
            if(animationEnabled) {
                Analytics.logEvent("Opening_SetAsHomeTRYPage_TRY_Clicked_TestWithAnimation", new String[]{"type", fromButton ? "OK_Button_Clicked" : "Animation_Clicked"});
            } else {
                Analytics.logEvent("Opening_SetAsHomeTRYPage_TRY_Clicked_TestWithOutAnimation");
            }
        } else if(animationEnabled) {
            Analytics.logEvent("Opening_SetAsHomeOKPage_OK_Clicked_TestWithAnimation", new String[]{"type", fromButton ? "OK_Button_Clicked" : "Animation_Clicked"});
        } else {
            Analytics.logEvent("Opening_SetAsHomeOKPage_OK_Clicked_TestWithOutAnimation");
        }
    }

    private void notifyFinished() {
        // Runs from the 450 ms post in exitState; any state other than FINISHED makes it a no-op.
        if(state == State.FINISHED && dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * retry picks the retry stub (adp) over the first one (a07). A ViewStub inflates only once, so
     * the retry path returns when the layout option has not changed.
     */
    private void inflateAnimationStub(final boolean retry) {
        if(animationEnabled) {
            ViewStub stub = this.findViewById(retry ? R.id.adp : R.id.a07);
            if(retry) {
                // The option is refreshed before comparing, so a change since the first inflation
                // puts a new layout into the retry stub.
                LayoutSelector.refresh();
                LayoutSelector.LayoutOption layoutOption = LayoutSelector.current();
                if(layoutOption.equals(currentLayout)) {
                    return;
                }
            }
            currentLayout = LayoutSelector.current();
            int resourceId = LayoutSelector.getLayoutResId();
            // The layout is set before inflate, which replaces the stub in the hierarchy, so each
            // stub is inflated at most once.
            stub.setLayoutResource(resourceId);
            inflatedAnimationView = stub.inflate();
            inflatedAnimationView.setVisibility(INVISIBLE);
            // Every selectable layout must contain this child, since findViewById returning null
            // would make setVisibility throw.
            inflatedAnimationView.findViewById(R.id.atu).setVisibility(View.GONE);
            // Only this layout gets the overlay timing tied to its Lottie playback.
            if(resourceId == R.layout.nn) {
                setupLottieListener();
            }
        }

    }

    private void setupLottieListener() {
        handler = new Handler();
        // Looked up in the whole layout after inflation; when absent, startOverlayAnimation posts
        // nothing.
        overlayView = findViewById(R.id.atw);
        ((LottieAnimationView)inflatedAnimationView.findViewById(R.id.vl)).addAnimatorListener(new AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    startOverlayAnimation();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    startOverlayAnimation();
                }
            });
    }

    private void startOverlayAnimation() {
        if(overlayView != null) {
            // On each start or repeat, the overlay fades in at 1920 ms over 360 ms and stays fully
            // shown until 3920 ms. It then fades out over 320 ms, ending at 4240 ms.
            handler.postDelayed(() -> {
                overlayView.setAlpha(0.0f);
                overlayView.setVisibility(View.VISIBLE);
                overlayView.animate().alpha(1.0f).setDuration(360).start();
            }, 1920);
            handler.postDelayed(() -> overlayView.animate().alpha(0).setDuration(320).start(), 3920);
        }

    }

    // Consumes all touches so they don't reach the views below
    @Override
    @SuppressLint(value = "ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motion) {
        return true;
    }

    /**
     * A full run goes NONE, GUIDE, optionally WAITING_FOR_RESULT, TRY_AGAIN, optionally
     * WAITING_FOR_RESULT_TRY_AGAIN, then SUCCESS or FINISHED. Waiting states occur only with
     * animation off, and SUCCESS moves on to FINISHED by itself.
     */
    public enum State {
        NONE,
        GUIDE,
        WAITING_FOR_RESULT,
        TRY_AGAIN,
        WAITING_FOR_RESULT_TRY_AGAIN,
        SUCCESS,
        FINISHED
    }
}
