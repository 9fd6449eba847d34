/*
 * Starts itself with from and type extras. In onCreate it takes the first GreetingTips ad from
 * ResultPageAds and finishes at once if there is none. Otherwise the ad's dismiss callback
 * finishes the activity, and onDestroy releases the ad. The extras are only logged.
 */
package com.fenrarex.launcher.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.home.screen.live.HD.wallpaper.InterstitialAd;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.ResultPageAds;

/**
 * Transparent activity that shows the preloaded "GreetingTips" interstitial for an exit-ad source
 * and finishes when the ad is gone, or at once when there is no ad.
 */
public class WeelInterstitialAdTransformerActivity extends Activity {

    private static final String TAG = "InterstitialAdTransformer";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TYPE = "type";

    private InterstitialAd ad;

    public static void start(Context context, String from, int type) {
        Intent intent = new Intent(context, WeelInterstitialAdTransformerActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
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
            Logger.d(TAG, "no ad for " + getIntent().getExtras());
            finish();
            return;
        }
        // Registered before show, so the dismiss callback is in place when the ad closes and it
        // always ends this activity.
        ad.setListener(new com.home.screen.live.HD.wallpaper.AdListener() {
            @Override
            public void onAdDismissed(boolean isClicked, long aliveDuration) {
                finish();
            }
        });
        ad.show(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ad is null after the early finish, so only a shown ad is destroyed; clearing the field
        // keeps it from being destroyed twice.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
