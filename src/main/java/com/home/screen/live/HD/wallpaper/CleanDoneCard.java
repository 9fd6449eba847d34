/*
 * Shows a "clean done" result card. It binds its views and centres the content vertically, then
 * starts the animation 200 ms later. The cleaned-size card appears when preferences record a
 * non-zero cleaned result; otherwise the optimal text appears. Three icons pulse while a checkmark
 * pops in, holds and shrinks away; when that sequence ends, onStart() is called if the activity is
 * still running. openResultPage later moves the visible text or card towards the message text,
 * using the isCleaned flag set by that earlier animation step.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrarex.launcher.resultpage.ResultPageActivity;

import java.util.List;

public class CleanDoneCard extends ResultController {
    private ImageView checkmarkIcon;
    private ImageView leftIcon;
    private ImageView middleIcon;
    private TextView messageText;
    private TextView optimalText;
    private View cleanedCard;
    private TextView valueText;
    private TextView subtitleText;
    private ImageView rightIcon;
    private LinearLayout contentLayout;
    /**
     * Set only in initNotificationCleanerView and read in openResultPage, so it stays false if the
     * result page opens before the delayed initialisation has run.
     */
    private boolean isCleaned;
    Handler handler = new Handler();

    public CleanDoneCard(ResultPageActivity resultPageActivity, ResultType resultType, boolean flag, InterstitialAd interstitialAd, ResultCardFactory resultCardFactory, AdLoader adLoader, List<ResultItem> list) {
        super.init(resultPageActivity, 2, resultType, flag, interstitialAd, resultCardFactory, adLoader, list);
        // Ad events are logged only when an ad loader is supplied; a click logs both an in-app ad
        // click and a result-page card click of type AD.
        if (adLoader != null) {
            Analytics.logEvent("SevenInOneAds_Shown", new String[]{"Type", "CleanDone"});
            adLoader.setAdClickListener(ad -> {
                Analytics.logEvent("SevenInOneAds_Clicked_In_App", new String[]{"Type", "CleanDone"});
                Analytics.logEvent("ResultPage_Cards_Click", new String[]{"Type", "AD"});
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return com.home.sms.messages.emoji.R.layout.t3;
    }

    @Override
    protected void bindView(View view) {
        cleanedCard = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b72);
        valueText = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b74);
        subtitleText = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b75);
        leftIcon = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b6z);
        middleIcon = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b70);
        rightIcon = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b71);
        checkmarkIcon = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b7_);
        optimalText = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b5t);
        messageText = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b5v);
        contentLayout = ViewUtils.findViewById(view, com.home.sms.messages.emoji.R.id.b6x);
        // Center the content vertically on the screen once it has been measured
        contentLayout.post(() -> {
            // Example: a screen height of 1920 and a content height of 600 give a top margin of
            // (1920 - 600) / 2 = 660; the cast requires the content's parent to be a
            // RelativeLayout.
            int height = contentLayout.getHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin = (DensityUtils.getScreenHeight(getContext()) - height) / 2;
            contentLayout.setLayoutParams(layoutParams);
        });
    }

    @Override
    protected void addAnimatedView(View view) {
        // The 200 ms delay runs on this card's Handler, so the preference read and all animations
        // start after that pause.
        handler.postDelayed(() -> {
            initNotificationCleanerView();
        }, 200L);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Reports the click with this card's type after the base controller has handled it.
        reportClick(type);
    }

    private void initNotificationCleanerView() {
        // A cleaned result counts only if the stored display type is the cleaned marker and the
        // stored size is not the string "0"; an empty or missing size still counts as cleaned.
        isCleaned = TextUtils.equals(FeedbackPrefs.getDisplayType(), "POSITIVE_FEEDBACK_DISPLAY_TYPE_CLEANED") && !TextUtils.equals(FeedbackPrefs.getCleanedSize(), "0");
        // Resets the stored type to optimal, so a later showing displays the optimal text unless a
        // new cleaned result is recorded first.
        FeedbackPrefs.setDisplayType("POSITIVE_FEEDBACK_DISPLAY_TYPE_OPTIMAL");
        if (isCleaned) {
            valueText.setText(FeedbackPrefs.getCleanedSize());
            subtitleText.setText(FeedbackPrefs.getCleanedUnit());
            fadeInView(cleanedCard);
        } else {
            fadeInView(optimalText);
        }
        // The start delays are 800, 550 and 300 ms, so the right icon pulses first and the left
        // one last.
        animatePulse(leftIcon, 800L, 400L, 800L, 400L, 700L);

        animatePulse(middleIcon, 550L, 400L, 650L, 400L, 1000L);

        animatePulse(rightIcon, 300L, 400L, 1200L, 400L, 800L);

        // The checkmark sequence lasts 300 + 400 + 1750 + 400 = 2850 ms before the end listener
        // fires.
        animateSlideIn(checkmarkIcon, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // onStart() is skipped when the activity is gone, finishing or stopped, so no
                // follow-up runs on a dead screen.
                if (CleanDoneCard.this.activity != null && !CleanDoneCard.this.activity.isFinishing() && !CleanDoneCard.this.activity.isStopped) {
                    CleanDoneCard.this.onStart();
                }
            }
        });
    }
    // Fades and scales the view in and out twice after the given start delay
    private void animatePulse(final View view, long startDelay, long growDuration, long shrinkDuration, long regrowDuration, long vanishDuration) {
        view.setScaleY(0.4f);
        view.setScaleX(0.4f);
        // Example for the left icon: 400 + 800 + 400 + 700 = 2300 ms, giving phase boundaries at
        // about 0.174, 0.522 and 0.696 of the linear 0 to 1 value.
        long totalDuration = growDuration + shrinkDuration + regrowDuration + vanishDuration;
        final float fraction1 = (float) growDuration / totalDuration;
        final float fraction2 = (float) (growDuration + shrinkDuration) / totalDuration;
        final float fraction3 = (float) (growDuration + shrinkDuration + regrowDuration) / totalDuration;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(totalDuration).addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // Phases one and three raise alpha from 0 to 1 and scale from 0.4 to 1.4; phase two
            // lowers both back to 0 and 0.4.
            if (animatedValue <= fraction1) {
                float progress = animatedValue / fraction1;
                view.setAlpha(progress);
                view.setScaleX(progress + 0.4f);
                view.setScaleY(progress + 0.4f);
            } else if (animatedValue > fraction1 && animatedValue <= fraction2) {
                float progress = (animatedValue - fraction1) / (fraction2 - fraction1);
                view.setAlpha(1.0f - progress);
                view.setScaleX(1.4f - progress);
                view.setScaleY(1.4f - progress);
            } else if (animatedValue > fraction2 && animatedValue <= fraction3) {
                float progress = (animatedValue - fraction2) / (fraction3 - fraction2);
                view.setAlpha(progress);
                view.setScaleX(progress + 0.4f);
                view.setScaleY(progress + 0.4f);
            } else {
                // The last phase runs progress from 1 to 0, so the view ends fully transparent at
                // scale 0 rather than 0.4.
                float progress = 1.0f - (animatedValue - fraction3) / (1.0f - fraction3);
                view.setAlpha(progress);
                view.setScaleX(progress * 1.4f);
                view.setScaleY(progress * 1.4f);
            }
        });
        animator.start();
    }
    /**
     * Only alpha and vertical scale change, so the view unfolds vertically from 0 to 1 over 200 ms
     * after a 100 ms delay.
     */
    private void fadeInView(final View view) {
        view.setAlpha(0.0f);
        view.setScaleY(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(100L);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> {
            float floatValue = (float) animation.getAnimatedValue();
            view.setAlpha(floatValue);
            view.setScaleY(floatValue);
        });
        animator.start();
    }
    /**
     * Grows to 1.1 while fading in, settles to 1.0, holds, then shrinks and fades to 0; each step
     * waits for the previous one.
     */
    private void animateSlideIn(final View view, AnimatorEndListener endListener) {
        view.setAlpha(0.0f);
        view.setScaleY(0.0f);
        view.setScaleX(0.0f);
        ValueAnimator animator1 = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator1.setDuration(300L).setInterpolator(new DecelerateInterpolator());
        animator1.addUpdateListener(animation -> {
            float v0 = (float) animation.getAnimatedValue();
            view.setAlpha(v0);
            view.setScaleX(1.1f * v0);
            view.setScaleY(v0 * 1.1f);
        });
        ValueAnimator animator2 = ValueAnimator.ofFloat(1.1f, 1.0f);
        animator2.setDuration(400L).setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(animation -> {
            float v0 = (float) animation.getAnimatedValue();
            view.setScaleX(v0);
            view.setScaleY(v0);
        });
        // A constant animator with no update listener acts as a 1750 ms pause inside the
        // sequential set.
        ValueAnimator animator3 = ValueAnimator.ofFloat(1.0f, 1.0f);
        animator3.setDuration(1750L);
        ValueAnimator animator4 = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator4.setDuration(400L).setInterpolator(new DecelerateInterpolator());
        animator4.addUpdateListener(animation -> {
            float v0 = (float) animation.getAnimatedValue();
            view.setAlpha(v0);
            view.setScaleX(v0);
            view.setScaleY(v0);
        });
        // The listener is on the last animator, so it fires only after the whole sequence has
        // played.
        animator4.addListener(endListener);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(new Animator[]{animator1,animator2,animator3,animator4});
        animatorSet.start();
    }

    @Override
    protected void openResultPage() {
        super.openResultPage();
        // The same array is reused for both views, so each centre is read straight after its own
        // getLocationInWindow call.
        int[] location = new int[2];
        optimalText.getLocationInWindow(location);
        int optimalCenterY = location[1] + optimalText.getHeight() / 2;
        messageText.getLocationInWindow(location);
        int messageCenterY = location[1] + messageText.getHeight() / 2;
        if (isCleaned) {
            // Example: an optimal centre of 900, a message centre of 300 and a card top of 100
            // give -600 - 110 = -710, moving the card up by 710 px while it shrinks from 1.0 to
            // 0.8.
            float top = (float) (messageCenterY - optimalCenterY) - (cleanedCard.getTop() * 1.1f);
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.8f);
            animator.setDuration(360L).setInterpolator(interpolator);
            animator.addUpdateListener(animation -> {
                float scale = (float) animation.getAnimatedValue();
                cleanedCard.setScaleX(scale);
                cleanedCard.setScaleY(scale);
                // Translation follows the animated fraction, not the scale value, so it runs from
                // 0 to the full offset.
                cleanedCard.setTranslationY(animation.getAnimatedFraction() * top);
            });
            animator.start();
            // Only one of the optimal text and the cleaned card stays visible, matching what
            // initNotificationCleanerView faded in.
            optimalText.setVisibility(View.GONE);
        } else {
            // The optimal text is moved by the gap between the two vertical centres, ending
            // centred on the message text.
            float distance = (float) (messageCenterY - optimalCenterY);
            ValueAnimator animator2 = ValueAnimator.ofFloat(0f, 1.0f);
            animator2.setDuration(360L).setInterpolator(interpolator);
            animator2.addUpdateListener(animation -> {
                float fraction = (float) animation.getAnimatedValue();
                optimalText.setTranslationY(distance * fraction);
            });
            animator2.start();
            cleanedCard.setVisibility(View.GONE);
        }
        onResultShown();
        bindHeaderListeners();
    }

    private void bindHeaderListeners() {
        // Runs only for CARD_VIEW cards; its 1760 ms animator uses the controller's shared
        // interpolator.
        if (this.type == ResultType.CARD_VIEW) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setDuration(1760L);
            valueAnimator.setInterpolator(this.interpolator);
            valueAnimator.setStartDelay(0L);
            valueAnimator.addUpdateListener(animation -> {
                float floatValue = (float) animation.getAnimatedValue();
            });
            valueAnimator.start();
        }
    }
}
