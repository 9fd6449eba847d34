package com.home.screen.live.HD.wallpaper;

import com.acb.gamecenter.Game;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The game centre's games: the catalogue from the config (Application/GameCenter/Games, each with
 * Id, Name, Icon and Cover paths on the content server) and the recently played ones, newest
 * first.
 */
public class GameRepository {
    private static final int MAX_RECENT = 10;
    private static final List<Game> recentGames = new ArrayList<>();

    public static List<Game> getGames() {
        List<Game> games = new ArrayList<>();
        List<?> list = RemoteConfig2.getList("Application", "GameCenter", "Games");
        if (list == null) {
            return games;
        }
        String base = RemoteConfig2.getString("", "ContentServer", "BaseUrl");
        for (Object entry : list) {
            Map<?, ?> map = (Map<?, ?>) entry;
            games.add(new Game(String.valueOf(map.get("Id")), String.valueOf(map.get("Name")),
                    base + map.get("Icon"), base + map.get("Cover")));
        }
        return games;
    }

    /** Records a started game: it moves to the front of the recent list. */
    public static synchronized void onGamePlayed(Game game) {
        Iterator<Game> it = recentGames.iterator();
        while (it.hasNext()) {
            if (it.next().getId().equals(game.getId())) {
                it.remove();
            }
        }
        recentGames.add(0, game);
        while (recentGames.size() > MAX_RECENT) {
            recentGames.remove(recentGames.size() - 1);
        }
    }

    public static synchronized List<Game> getRecentGames() {
        return new ArrayList<>(recentGames);
    }
}
