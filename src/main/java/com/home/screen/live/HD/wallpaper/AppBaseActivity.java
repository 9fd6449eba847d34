package com.home.screen.live.HD.wallpaper;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's own screens.
 */
public class AppBaseActivity extends AppCompatActivity {
}
