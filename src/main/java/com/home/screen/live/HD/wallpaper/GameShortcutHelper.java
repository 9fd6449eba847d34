package com.home.screen.live.HD.wallpaper;

/**
 * Counts how often each game was played, for the game shortcuts.
 */
public class GameShortcutHelper {
    public static void onGamePlayed(String gameId) {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).incrementAndGet("game_played_count_" + gameId);
    }
}
