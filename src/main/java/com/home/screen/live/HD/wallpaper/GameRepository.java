package com.home.screen.live.HD.wallpaper;

import com.acb.gamecenter.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The game centre's games: the catalogue from the config (Application/GameCenter/Games, each with
 * Id, Name, Icon and Cover paths on the content server), and the played ones. A started game is
 * counted by GameShortcutHelper (through the game centre's listener); the played games are the
 * catalogue games with a count, most played first.
 */
public class GameRepository {

    public static ArrayList<Game> getGames() {
        ArrayList<Game> games = new ArrayList<>();
        List<?> list = RemoteConfig.getList("Application", "GameCenter", "Games");
        if (list == null) {
            return games;
        }
        String base = RemoteConfig.getString("", "ContentServer", "BaseUrl");
        for (Object entry : list) {
            Map<?, ?> map = (Map<?, ?>) entry;
            games.add(new Game(String.valueOf(map.get("Id")), String.valueOf(map.get("Name")),
                    base + map.get("Icon"), base + map.get("Cover")));
        }
        return games;
    }

    private static int getPlayCount(Game game) {
        return AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).getInt("game_played_count_" + game.l(), 0);
    }

    public static List<Game> getRecentGames() {
        List<Game> played = new ArrayList<>();
        for (Game game : getGames()) {
            if (getPlayCount(game) > 0) {
                played.add(game);
            }
        }
        // A stable sort keeps the catalogue order between games played equally often.
        Collections.sort(played, (a, b) -> getPlayCount(b) - getPlayCount(a));
        return played;
    }
}
