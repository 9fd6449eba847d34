package com.fenrarex.launcher.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.ExitAdsManager;
import com.home.screen.live.HD.wallpaper.Logger;

/**
 * Asks for the exit interstitial ("gift") of a feature: send() broadcasts the request to this
 * receiver, which passes it to ExitAdsManager. The ad stand-in never has an ad, so nothing shows.
 */
public class InterstitialGiftBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "InterstitialGift";
    public static final String ACTION_SHOW_GIFT = "com.fenrarex.launcher.ad.ACTION_SHOW_INTERSTITIAL_GIFT";
    public static final String EXTRA_SHOW = "show";
    public static final String EXTRA_FROM = "from";

    /**
     * The features an exit interstitial can come from.
     */
    public enum AdSource {
        WALLPAPER_THEME("wallpaper_theme"),
        COLOR_PHONE("color_phone"),
        CHARGING_REPORT("charging_report"),
        CHARGING_IMPROVER("charging_improver"),
        EMOJI("emoji");

        private final String value;

        AdSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The ad placements of the exit interstitials.
     */
    public enum Placement {
        CHARGING_REPORT("charging_report"),
        CHARGING_IMPROVER("charging_improver");

        private final String name;

        Placement(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Broadcasts a request for the exit interstitial of the source.
     *
     * @param show false only records the request without showing an ad
     */
    public static void send(Context context, boolean show, String from) {
        Intent intent = new Intent(ACTION_SHOW_GIFT);
        intent.setClass(context, InterstitialGiftBroadcastReceiver.class);
        intent.putExtra(EXTRA_SHOW, show);
        intent.putExtra(EXTRA_FROM, from);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra(EXTRA_FROM);
        boolean show = intent.getBooleanExtra(EXTRA_SHOW, false);
        Logger.d(TAG, "Gift request from " + from + ", show " + show);
        if (show && from != null) {
            ExitAdsManager.getInstance().show(context, from);
        }
    }
}
