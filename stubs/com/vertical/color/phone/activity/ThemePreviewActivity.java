// Stands in for com.vertical.color.phone.activity.ThemePreviewActivity of the color-phone (call
// flash) SDK: the full-screen preview of a call theme. The stand-in screen is empty; start()
// opens it with the theme's id and where it was opened from.
package com.vertical.color.phone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.Theme;

public class ThemePreviewActivity extends Activity {
    public static final String EXTRA_THEME_ID = "theme_id";
    public static final String EXTRA_FROM = "from";

    public static void start(Context context, Theme theme, String from) {
        Intent intent = new Intent(context, ThemePreviewActivity.class);
        if (theme != null) {
            intent.putExtra(EXTRA_THEME_ID, theme.getId());
        }
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
