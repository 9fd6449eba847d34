package com.home.screen.live.HD.wallpaper;

import android.view.ViewGroup;

import com.acb.gamecenter.Game;

/**
 * What the game center asks of the app.
 */
public interface GameCenterListener {
    void addGameShortcut(Game game);

    boolean isSdkReady();

    void onGamePlayed(Game game);

    void logAnalysis(String s, String... params);

    void attachAd(ViewGroup container);

    void detachAd();

    void onGameListShown();
}
