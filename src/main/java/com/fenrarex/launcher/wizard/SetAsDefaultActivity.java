/*
 * Hosts one set-as-default screen chosen by an integer type. start passes the type as an Intent
 * extra, and onCreate builds the matching layout through LayoutFactory.
 */
package com.fenrarex.launcher.wizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.home.screen.live.HD.wallpaper.ActivityLauncher;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.LauncherIntents;
import com.home.screen.live.HD.wallpaper.LayoutFactory;
import com.home.screen.live.HD.wallpaper.Logger;

public class SetAsDefaultActivity extends BaseActivity {
    public static final String TAG = SetAsDefaultActivity.class.getSimpleName();

    /**
     * The type must be nonzero; 0 makes the activity close at once.
     */
    public static void start(Context context, int type) {
        Intent i = new Intent(context, SetAsDefaultActivity.class);
        i.putExtra("type", type);
        ActivityLauncher.launch(context, i);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window style is applied before any content is set, even when the activity closes
        // right away.
        LauncherIntents.applyWindowStyle(getWindow());
        int type = getIntent().getIntExtra("type", 0);
        // getIntExtra yields 0 both when the extra is missing and when 0 was passed, so both cases
        // log a warning and finish.
        if (type == 0) {
            Logger.w(TAG, "intent extra empty!");
            finish();
            return;
        }
        setContentView(LayoutFactory.createLayout(this, type));
    }
}
