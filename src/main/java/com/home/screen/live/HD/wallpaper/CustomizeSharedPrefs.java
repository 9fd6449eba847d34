package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Store Customize preferences
 */
public class CustomizeSharedPrefs extends SharedPrefsBase {

    public CustomizeSharedPrefs(final Context context) {
        super(context);
    }

    @Override
    public String getPrefsName() {
        // Renaming this file leaves existing customize values unreachable, and onUpgrade does not
        // migrate them.
        return "customize";
    }

    @Override
    public void onUpgrade(final int oldVersion, final int newVersion) {
        //internal pref, no upgrade logic needed
    }
}
