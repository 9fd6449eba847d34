package com.home.screen.live.HD.wallpaper;

import com.home.sms.messages.emoji.R;

/**
 * Resource ids used by the image transitions.
 */
class TransitionRes {
    /** View tag keys (View.setTag(int, Object) needs real resource ids). */
    static class ViewIds {
        static final int save_scale_type = R.id.save_scale_type;
        static final int save_image_matrix = R.id.save_image_matrix;
    }
}
