/*
 * Activity for viewing photos that supplies its base class with decode options built by
 * PhotoViewDecodeOptions for this activity.
 */
package com.android.messaging.ui.photoviewer;

import com.home.screen.live.HD.wallpaper.PhotoViewBaseActivity;
import com.home.screen.live.HD.wallpaper.DecodeOptions;
import com.home.screen.live.HD.wallpaper.PhotoViewDecodeOptions;

public class BuglePhotoViewActivity extends PhotoViewBaseActivity{
    @Override
    public DecodeOptions getDecodeOptions() {
        return new PhotoViewDecodeOptions(this);
    }
}
