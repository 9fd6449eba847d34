/*
 * A horizontally scrolling row of recently played games. bindData takes the game list from the
 * bound item and wraps each game as a GameListItem of type TYPE_RECENT_GAME for GameListAdapter.
 * When the view comes back after being detached, it compares its list with GameRepository and
 * rebinds if the recent games have changed. ItemSpacingDecoration adds a left gap before each game
 * cell.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.acb.gamecenter.Game;
import com.acb.gamecenter.GameItemView;

import java.util.ArrayList;
import java.util.List;

public class RecentlyGamesView extends GameItemView {

    private List<Game> games;
    private GameListAdapter adapter;
    /**
     * Starts true and is never set back to true, so after the first detach, every later attach
     * runs refreshGames.
     */
    private boolean attached = true;

    public RecentlyGamesView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(GameCenterR.layout.recently_games_layout, this);
        RecyclerView recyclerView = this.findViewById(GameCenterR.id.recently_recycler_view);

        LinearLayoutManager layoutManager  = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        adapter = new GameListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData() {
        if (item != null && item.getData() != null) {
            //noinspection unchecked
            games = (List<Game>) item.getData();
            adapter.setData(getData());
        }
    }

    /**
     * Builds a new list each time; an empty or null game list gives an empty list.
     */
    private List<GameListItem> getData() {
        List<GameListItem> result = new ArrayList<GameListItem>();
        if (games == null || games.isEmpty()) {
            return result;
        }

        for (Game game : games) {
            result.add(new GameListItem(GameListAdapter.TYPE_RECENT_GAME, game));
        }

        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            refreshGames();
        }
    }

    /**
     * Skips the refresh until some games have been bound, and when the repository has none. It
     * replaces the list only if the repository holds more games or a different first game. For
     * example, bound [A, B] against a repository of [C, A, B] is replaced because 2 < 3. Bound [A,
     * B] against [A, B] is kept. A reordering that leaves the same first id and the same size also
     * goes unnoticed.
     */
    public void refreshGames() {
        if (games == null || games.isEmpty()) {
            return;
        }
        List<Game> recentGames = GameRepository.getRecentGames();
        if (recentGames.isEmpty()) {
            return;
        }
        if (games.size() < recentGames.size() || !games.get(0).getId().equals(recentGames.get(0).getId())) {
            games = recentGames;
            adapter.setData(getData());
        }
    }

    static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private ItemSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only game cells get the 4.3 dp left gap; any other child gets no offset at all.
            if (view instanceof RecentlyGameItemView) {
                outRect.left = DensityUtils.dpToPx(4.3f);
            } else {
                outRect.left = 0;
            }
            outRect.top = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }
}
