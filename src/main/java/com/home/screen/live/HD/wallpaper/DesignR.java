package com.home.screen.live.HD.wallpaper;

import com.home.sms.messages.emoji.R;

/**
 * The design library's FAB shadow colours, as merged into the app's R.
 */
final class DesignR {

    static final class color {
        static final int design_fab_shadow_start_color = R.color.design_fab_shadow_start_color;
        static final int design_fab_shadow_mid_color = R.color.design_fab_shadow_mid_color;
        static final int design_fab_shadow_end_color = R.color.design_fab_shadow_end_color;
    }
}
