package com.home.screen.live.HD.wallpaper;

import android.support.v4.view.PagerAdapter;

/**
 * Base class of the app's view pager adapters.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
}
