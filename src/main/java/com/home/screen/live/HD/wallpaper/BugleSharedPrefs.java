/*
 * A preference store over the SharedPreferences file named "bugle". It inherits every read and
 * write from SharedPrefsBase and does nothing on upgrade.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

public class BugleSharedPrefs extends SharedPrefsBase {

    public BugleSharedPrefs(Context context) {
        super(context);
    }

    @Override
    public String getPrefsName() {
        return "bugle";
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // No upgrade logic needed.
    }
}
