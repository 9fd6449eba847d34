package com.home.screen.live.HD.wallpaper;

import com.acb.gamecenter.Game;

/**
 * A desktop shortcut item for a game.
 */
public class GameShortcutItem {
    private final Game game;

    public GameShortcutItem(Game game) {
        this.game = game;
    }

    public Game getGame() {
        return game;
    }
}
