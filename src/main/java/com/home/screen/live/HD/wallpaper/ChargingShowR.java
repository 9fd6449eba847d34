/*
 * Copies the app's R entries into ChargingShowR.layout, .id and .drawable, so the style grid code
 * can name its layouts, views and hot-badge images through one class. Each field only repeats the
 * matching R value, so a renamed resource must be renamed here too.
 */
package com.home.screen.live.HD.wallpaper;

import com.home.sms.messages.emoji.R;

/**
 * The charging-show resources under the names the style grid uses; they are the app's own R
 * values.
 */
public final class ChargingShowR {

    public static final class layout {
        public static final int charging_get_permission_request_layout = R.layout.charging_get_permission_request_layout;
        public static final int charging_show_item_layout = R.layout.charging_show_item_layout;
    }

    public static final class id {
        public static final int image_view = R.id.image_view;
        public static final int current_flag_bg = R.id.current_flag_bg;
        public static final int current_flag_icon = R.id.current_flag_icon;
        public static final int hot_flag = R.id.hot_flag;
    }

    public static final class drawable {
        /**
         * The three hot-badge images.
         */
        public static final int acb_charging_show_hot1 = R.drawable.acb_charging_show_hot1;
        public static final int acb_charging_show_hot2 = R.drawable.acb_charging_show_hot2;
        public static final int acb_charging_show_hot3 = R.drawable.acb_charging_show_hot3;
    }
}
