package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Decode size of the photo viewer: the activity's screen size.
 */
public class PhotoViewDecodeOptions extends DecodeOptions {

    public PhotoViewDecodeOptions(Activity activity) {
        super(screen(activity).widthPixels, screen(activity).heightPixels);
    }

    private static DisplayMetrics screen(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
