package com.home.screen.live.HD.wallpaper;

import android.content.Context;

/**
 * Sign-in for the game center (stand-in for the sign-in service): sign-in always fails with an
 * "unavailable" error, since no service is reachable.
 */
public class GameCenterAuth {
    private static final GameCenterAuth INSTANCE = new GameCenterAuth();
    private boolean dataCollectionEnabled;

    public static GameCenterAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, GameCenterCallback callback) {
        callback.onFailure(-1, "sign-in service unavailable");
    }

    public void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
