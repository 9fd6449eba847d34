/*
 * A preference store over the SharedPreferences file named "bugle_widgets". All reads and writes
 * come from SharedPrefsBase, and there are no upgrade steps.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

public class WidgetsSharedPrefs extends SharedPrefsBase {

    public WidgetsSharedPrefs(Context context) {
        super(context);
    }

    @Override
    public String getPrefsName() {
        return "bugle_widgets";
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // No upgrade logic needed.
    }
}
