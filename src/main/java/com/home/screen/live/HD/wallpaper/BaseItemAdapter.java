/*
 * Holds the adapter's items; subclasses create the row view for each view type, which is wrapped
 * in an ItemViewHolder and bound to its item.
 */
package com.home.screen.live.HD.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrarex.launcher.base.BaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown by row views that subclasses create by view type.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> items = new ArrayList<>();

    /**
     * The items are copied, so later changes to the caller's list show only after another
     * setItems; every row is then redrawn.
     */
    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A position outside 0 to getItemCount()-1 throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract View onCreateItemView(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(onCreateItemView(parent, viewType));
    }

    /** Binds the row view to its item. */
    public void onBindItem(ItemViewHolder holder, int position) {
        // Rows whose view is not a BaseItemView are left unbound. Items behind BaseItemView rows
        // must be ItemData, or the cast throws ClassCastException.
        if (holder.itemView instanceof BaseItemView) {
            ((BaseItemView) holder.itemView).bind((ItemData) getItem(position));
        }
    }
}
