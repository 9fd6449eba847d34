/*
 * Each constant copies a value from the app's generated R class into nested classes named like R's
 * own groups (layout, id, color, drawable), so a resource renamed or removed in R breaks
 * compilation here.
 */
package com.home.screen.live.HD.wallpaper;

import com.home.sms.messages.emoji.R;

/**
 * The game-centre resources under the names the game-centre rows use; they are the app's own R
 * values.
 */
public final class GameCenterR {

    /**
     * Layout IDs, copied one for one from R.layout under the same names.
     */
    public static final class layout {
        public static final int top_games_view = R.layout.top_games_view;
        public static final int top_game_item_view = R.layout.top_game_item_view;
        public static final int recently_games_layout = R.layout.recently_games_layout;
        public static final int recently_game_item_view = R.layout.recently_game_item_view;
        public static final int top_title_item_layout = R.layout.top_title_item_layout;
    }

    /**
     * View IDs, copied one for one from R.id under the same names.
     */
    public static final class id {
        public static final int top_games_content_layout = R.id.top_games_content_layout;
        public static final int root_view = R.id.root_view;
        public static final int image_view = R.id.image_view;
        public static final int recently_recycler_view = R.id.recently_recycler_view;
        public static final int name_text = R.id.name_text;
    }

    public static final class color {
        public static final int black_alpha_88 = R.color.black_alpha_88;
    }

    public static final class drawable {
        public static final int game_center_top_game_holder = R.drawable.game_center_top_game_holder;
    }
}
