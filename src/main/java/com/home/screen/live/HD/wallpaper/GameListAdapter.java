/*
 * Feeds a RecyclerView with game-centre rows. setData replaces the whole list, and getItemViewType
 * reads each row's type. onCreateViewHolder builds the matching GameItemView in code, with no XML
 * inflation, and onBindViewHolder hands that row's GameListItem to the view's setItem.
 */
package com.home.screen.live.HD.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.acb.gamecenter.GameItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the game centre by item type: 0 title, 1 top-games grid, 2 recently played tile,
 * 3 recently played strip.
 */
public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TOP_GAMES = 1;
    public static final int TYPE_RECENT_GAME = 2;
    public static final int TYPE_RECENT_GAMES = 3;

    private final List<GameListItem> items = new ArrayList<>();

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter until setData is called again, and notifyDataSetChanged redraws
     * every row.
     */
    public void setData(List<GameListItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GameItemView view;
        switch (viewType) {
            case TYPE_TITLE:
                view = new TopTitleView(parent.getContext());
                break;
            case TYPE_TOP_GAMES:
                view = new TopGamesView(parent.getContext());
                break;
            case TYPE_RECENT_GAME:
                view = new RecentlyGameItemView(parent.getContext());
                break;
            // Any type other than 0, 1 or 2, not just 3, gets the recently-played strip.
            default:
                view = new RecentlyGamesView(parent.getContext());
                break;
        }
        // Only the single recent tile wraps its width to its content, and every other row fills
        // the RecyclerView's width. Heights always wrap content.
        boolean horizontal = viewType == TYPE_RECENT_GAME;
        view.setLayoutParams(new RecyclerView.LayoutParams(horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous holder is enough because binding reads holder.itemView and casts it
        // to GameItemView instead of keeping fields in the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameItemView) holder.itemView).setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
