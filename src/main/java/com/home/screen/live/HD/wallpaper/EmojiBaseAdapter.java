package com.home.screen.live.HD.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.messaging.ui.emoji.StickerInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.home.sms.messages.emoji.R;

/**
 * Base of the sticker grids: subclasses create and bind their rows, and bind sticker cells with
 * bindStickerItem.
 */
public abstract class EmojiBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    /**
     * Shows the sticker's image (a still image or a GIF, from its URL) in a sticker cell.
     */
    protected void bindStickerItem(EmojiBaseHolder holder, StickerInfo stickerInfo) {
        ImageLoader.with(holder.stickerView.getContext())
                .load(stickerInfo.imageUrl)
                .placeholder(R.drawable.sticker_placeholder)
                .error(R.drawable.sticker_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.stickerView);
    }

    /**
     * A sticker cell (layout uo).
     */
    public static class EmojiBaseHolder extends RecyclerView.ViewHolder {
        public ImageView stickerView;

        public EmojiBaseHolder(View itemView) {
            super(itemView);
            stickerView = itemView.findViewById(R.id.am6);
        }
    }
}
