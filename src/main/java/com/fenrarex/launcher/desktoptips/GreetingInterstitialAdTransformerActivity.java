package com.fenrarex.launcher.desktoptips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.home.screen.live.HD.wallpaper.InterstitialAd;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.ResultPageAds;

/**
 * Transparent activity that shows the "GreetingTips" interstitial when a desktop tip is closed by
 * hand. Without an ad it finishes at once.
 */
public class GreetingInterstitialAdTransformerActivity extends Activity {

    private static final String TAG = "GreetingAdTransformer";
    public static final String EXTRA_TIP_TYPE = "tip_type";
    public static final String EXTRA_SHOW_FAIL = "show_fail";
    public static final String EXTRA_CONTENT_PAUSE = "content_pause";

    private InterstitialAd ad;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = ResultPageAds.getFirstAd("GreetingTips");
        if (ad == null) {
            Logger.d(TAG, "no ad for " + getIntent().getStringExtra(EXTRA_TIP_TYPE));
            finish();
            return;
        }
        ad.setListener(new com.home.screen.live.HD.wallpaper.AdListener() {
            @Override
            public void onAdClosed(boolean isClicked, long aliveDuration) {
                finish();
            }
        });
        ad.show(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
