/*
 * Adapts ItemData rows into a staggered grid: each row's own type picks the view that
 * ItemViewFactory builds. Types 1 to 3 (banner, section title, footer) get full-span layout params
 * before the base class binds them.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.fenrarex.launcher.base.BaseItemView;

public class StaggeredItemAdapter extends BaseItemAdapter {

    public ItemViewFactory itemFactory = new ItemViewFactory();

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((ItemViewHolder) holder, position);
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return itemFactory.createView(context, viewType);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        int type = getItemViewType(position);
        // these item types span all columns
        if (type == 1 || type == 2 || type == 3) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Type 0 grid cells keep their own params and fill a single column.
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
        super.onBindItem(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an ItemData; the type it reports goes straight to the factory, so a
        // type outside 0 to 3 gets a null view.
        ItemData item = (ItemData) getItem(position);
        return item.getType();
    }
}
