package com.home.screen.live.HD.wallpaper;

import com.acb.gamecenter.GameItemView;

/**
 * One row of the game-centre list: its type picks the row view (see GameListAdapter) and its data
 * is what the row shows (a list of games, or one game for a recent tile).
 */
public class GameListItem implements GameItemView.Item {
    public final int type;
    private final Object data;

    public GameListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public Object getData() {
        return data;
    }
}
