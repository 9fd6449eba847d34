/*
 * Feeds a RecyclerView from a list of ResultItems, using each item's type as its view type. The
 * RecyclerView therefore asks the factory for a card view per type and reuses that view for later
 * items of the same type. Binding hands the item to the factory, and resultType is passed along on
 * every card creation.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the result page's cards; the factory builds and fills each card's view.
 */
public class ResultCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int resultType;
    private final List<ResultItem> items;
    private final ResultCardFactory factory;

    public ResultCardAdapter(Context context, int resultType, List<ResultItem> items, ResultCardFactory factory) {
        this.context = context;
        this.resultType = resultType;
        // A null list becomes an empty one, so getItemCount returns 0. A given list is kept as the
        // same reference, so changes to it show only after a notify call.
        this.items = items == null ? new ArrayList<>() : items;
        this.factory = factory;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = factory.createCardView(context, resultType, viewType);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the factory's
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        factory.bindCardView(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
