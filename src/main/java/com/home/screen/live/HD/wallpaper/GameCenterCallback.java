package com.home.screen.live.HD.wallpaper;

/**
 * Result of the game-center sign-in.
 */
public interface GameCenterCallback {
    void onFailure(int fireBaseErrorCode, String fireBaseErrorMessage);

    void onSuccess();
}
