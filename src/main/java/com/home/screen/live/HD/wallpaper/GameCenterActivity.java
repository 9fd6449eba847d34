package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.acb.gamecenter.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * The game centre the desktop's game feature opens: a title, the grid of top games and, once a
 * game was played, the recently played strip. The list is rebuilt on every resume so a game just
 * played shows in the strip.
 */
public class GameCenterActivity extends Activity {
    private GameListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setId(android.R.id.list);
        list.setBackgroundColor(0xfffafafa);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameListAdapter();
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<GameListItem> rows = new ArrayList<>();
        List<Game> recent = GameRepository.getRecentGames();
        if (!recent.isEmpty()) {
            rows.add(new GameListItem(GameListAdapter.TYPE_RECENT_GAMES, recent));
        }
        rows.add(new GameListItem(GameListAdapter.TYPE_TITLE, null));
        rows.add(new GameListItem(GameListAdapter.TYPE_TOP_GAMES, GameRepository.getGames()));
        adapter.setData(rows);
    }
}
