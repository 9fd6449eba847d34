package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Connects the MMS library to the app: it gives the library the context it works in.
 */
public class MmsClientAdapter {
    private final Context context;

    public MmsClientAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
