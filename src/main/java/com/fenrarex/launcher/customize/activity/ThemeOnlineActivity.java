/*
 * Shows one theme's banner, name and description in a vertical layout. getLaunchIntent puts the
 * theme's package name and a source label into the intent. onCreate looks the theme up by package
 * name and, when none matches, leaves the banner and texts empty.
 */
package com.fenrarex.launcher.customize.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.home.screen.live.HD.wallpaper.ThemeConfig;
import com.home.screen.live.HD.wallpaper.ThemeInfo;

/**
 * One online theme: its banner, name and description.
 */
public class ThemeOnlineActivity extends Activity {
    public static final String EXTRA_PACKAGE = "theme_package";
    public static final String EXTRA_FROM = "from";

    public static Intent getLaunchIntent(Context context, String packageName, String from) {
        return new Intent(context, ThemeOnlineActivity.class)
                .putExtra(EXTRA_PACKAGE, packageName)
                .putExtra(EXTRA_FROM, from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView banner = new ImageView(this);
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner is 200dp tall, converted to pixels: at density 2.0 it is 400px.
        root.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density)));
        TextView title = new TextView(this);
        title.setTextSize(20);
        TextView description = new TextView(this);
        root.addView(title);
        root.addView(description);
        ThemeInfo theme = ThemeConfig.findTheme(getIntent().getStringExtra(EXTRA_PACKAGE));
        if (theme != null) {
            title.setText(theme.name);
            description.setText(theme.description);
            // Glide loads the banner asynchronously into the ImageView and ties the request to
            // this activity's lifecycle.
            Glide.with(this).load(theme.bannerUrl).into(banner);
        }
        setContentView(root);
    }
}
