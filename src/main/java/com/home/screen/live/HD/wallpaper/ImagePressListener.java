/*
 * Darkens the image from touch down until the touch lifts or is cancelled, and reports the touch
 * as not consumed, so the row's own press and click handling still runs.
 */
package com.home.screen.live.HD.wallpaper;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Darkens an image while its row is pressed; the touch goes on to the row.
 */
public class ImagePressListener implements View.OnTouchListener {
    private final ImageView image;

    public ImagePressListener(ImageView image) {
        this.image = image;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Alpha 60 of 255 is about 24% black; SRC_ATOP tints only the image's opaque
                // pixels, so transparent corners stay clear.
                image.setColorFilter(Color.argb(60, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel also clears the tint, so a touch that a scrolling parent takes over does
                // not leave the image dark.
                image.clearColorFilter();
                break;
            default:
                break;
        }
        return false;
    }
}
