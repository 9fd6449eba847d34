package com.fenrarex.launcher.resultpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.home.screen.live.HD.wallpaper.AdPlacementKeys;
import com.home.screen.live.HD.wallpaper.CallAssistantManager;
import com.home.screen.live.HD.wallpaper.CleanDoneCard;
import com.home.screen.live.HD.wallpaper.DefaultLauncherManager;
import com.home.screen.live.HD.wallpaper.NotificationAccessChecker;
import com.home.screen.live.HD.wallpaper.PromptManager;
import com.home.screen.live.HD.wallpaper.ResultController;
import com.home.screen.live.HD.wallpaper.ResultController.ResultType;
import com.home.screen.live.HD.wallpaper.ResultPageAds;
import com.home.screen.live.HD.wallpaper.ResultPageSession;
import com.home.screen.live.HD.wallpaper.TipStore;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;

/**
 * The page shown after a phone-clean action: the clean transition, then one card. Without an ad
 * the card is the first guide that applies (notification cleaner, call assistant, set as default
 * home), or the plain "optimized" summary. EXTRA_RESULT_CARD names the card when the caller wants
 * a given one.
 */
public class ResultPageActivity extends Activity {

    public static final String EXTRA_RESULT_CARD = "result_card";
    /** The rating tip (TipStore.Tip name) of the boost that ended here, if one did. */
    public static final String EXTRA_BOOST_TIP = "boost_tip";

    /** Colour of the page's background and buttons. */
    private static final int PRIMARY_COLOR = 0xff2f80ed;

    public boolean isStopped;
    private ResultController controller;

    public static void start(Context context, ResultType card, TipStore.Tip boostTip) {
        Intent intent = new Intent(context, ResultPageActivity.class);
        if (card != null) {
            intent.putExtra(EXTRA_RESULT_CARD, card.name());
        }
        if (boostTip != null) {
            intent.putExtra(EXTRA_BOOST_TIP, boostTip.name());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page_activity);
        ResultPageSession.onPageShown();
        controller = new CleanDoneCard(this, pickCard(), false,
                ResultPageAds.getFirstAd(AdPlacementKeys.CLEAN_RESULT), null, null, new ArrayList<>());
        controller.startTransitionAnimation();
        // A finished boost counts toward the rating prompt, which may show over the page.
        String boostTip = getIntent().getStringExtra(EXTRA_BOOST_TIP);
        if (boostTip != null) {
            PromptManager.get().countBoost();
            PromptManager.get().request(PromptManager.Type.FIVE_STAR_RATE, "ResultPage", TipStore.Tip.valueOf(boostTip), this);
        }
    }

    private ResultType pickCard() {
        String named = getIntent().getStringExtra(EXTRA_RESULT_CARD);
        if (named != null) {
            return ResultType.valueOf(named);
        }
        if (ResultController.shouldShowFullAd()) {
            return ResultType.DEFAULT_VIEW;
        }
        if (!NotificationAccessChecker.isGranted(this)) {
            return ResultType.NOTIFICATION_CLEANER;
        }
        if (!CallAssistantManager.isEnabled()) {
            return ResultType.CALL_ASSISTANT;
        }
        if (DefaultLauncherManager.getInstance().shouldShowGuide()) {
            return ResultType.SET_AS_DEFAULT;
        }
        return ResultType.DEFAULT_VIEW;
    }

    public int getPrimaryColor() {
        return PRIMARY_COLOR;
    }

    public void exitResultPage() {
        finish();
    }

    public void onAdCloseClicked() {
        exitResultPage();
    }

    /** This page logs no extra analytics events. */
    public boolean shouldLogExtraEvents() {
        return false;
    }

    public void finishSelf() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onBackPressed() {
        if (controller.isShowTimeoutPassed()) {
            exitResultPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.releaseInterstitialAd();
    }
}
