package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * A page of a tabbed pager: the tab title and a callback when the page comes into view.
 */
public interface Page {
    CharSequence getTitle(Context context);

    void onShow();
}
