package com.home.screen.live.HD.wallpaper;

import android.support.v7.app.AppCompatActivity;

/**
 * Base class of the app's compat activities (toolbar support comes from AppCompatActivity).
 */
public class BaseActivity extends AppCompatActivity {
}
