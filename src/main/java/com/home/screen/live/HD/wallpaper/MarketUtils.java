/*
 * Opens an app's store page through a market view intent, and falls back to the web store URL when
 * no app can handle it.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store listing: the market app when there is one, the web store otherwise.
 */
public class MarketUtils {

    public static void openMarket(String packageName) {
        Context context = AppContext.context;
        // NEW_TASK is required because the application context, not an activity, starts this
        // intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Builds the same details page from the package id, e.g. com.example gives
            // ...details?id=com.example.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
