package com.home.screen.live.HD.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row view of an item list.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
