package com.home.screen.live.HD.wallpaper;

import com.acb.gamecenter.Game;

/**
 * The game center: holds the app's listener; starting a game tells the listener it was played, and
 * adding one to the home screen asks it for the shortcut.
 */
public class GameCenterManager {
    private static final GameCenterManager INSTANCE = new GameCenterManager();
    private GameCenterListener listener;
    private String from = "";

    public static GameCenterManager getInstance() {
        return INSTANCE;
    }

    public void setListener(GameCenterListener listener) {
        this.listener = listener;
    }

    public GameCenterListener getListener() {
        return listener;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void logEvent(String eventName, String... params) {
        if (listener != null) {
            listener.logAnalysis(eventName, params);
        }
    }

    /** The game centre's add-to-home action: the app puts the game's shortcut on the desktop. */
    public void addGameShortcut(Game game) {
        if (listener != null) {
            listener.addGameShortcut(game);
        }
    }

    public void startGame(Game game, int source) {
        if (listener != null) {
            listener.onGamePlayed(game);
        }
    }
}
