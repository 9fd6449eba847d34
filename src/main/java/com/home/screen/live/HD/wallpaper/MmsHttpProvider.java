package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Gives the MMS library its HTTP connection settings. No MMS transfer is made in this build.
 */
public class MmsHttpProvider {
    private final Context context;

    public MmsHttpProvider(Context context) {
        this.context = context;
    }

    public String getUserAgent() {
        return context.getPackageName();
    }
}
