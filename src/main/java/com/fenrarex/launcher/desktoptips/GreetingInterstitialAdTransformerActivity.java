package com.fenrarex.launcher.desktoptips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenrarex.launcher.ad.WeelInterstitialAdTransformerActivity;

/**
 * Transparent activity that shows the "GreetingTips" interstitial when a desktop tip is closed by
 * hand, the way WeelInterstitialAdTransformerActivity does. Without an ad it finishes at once.
 */
public class GreetingInterstitialAdTransformerActivity extends WeelInterstitialAdTransformerActivity {

    public static final String EXTRA_TIP_TYPE = "tip_type";
    public static final String EXTRA_SHOW_FAIL = "show_fail";
    public static final String EXTRA_CONTENT_PAUSE = "content_pause";

    public static void start(Context context, String tipType, boolean showFail, boolean contentPause) {
        Intent intent = new Intent(context, GreetingInterstitialAdTransformerActivity.class);
        intent.putExtra(EXTRA_TIP_TYPE, tipType);
        intent.putExtra(EXTRA_SHOW_FAIL, showFail);
        intent.putExtra(EXTRA_CONTENT_PAUSE, contentPause);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
