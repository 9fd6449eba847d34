package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.home.sms.messages.emoji.R;

/**
 * Base of the emoji grids: one cell per emoji showing its thumbnail. A cell carries its emoji as tag R.id.a0
 * and reports taps to the listener. The files of a magic emoji are fetched when it is bound, so the player
 * finds them.
 */
public abstract class EmojiAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Activity activity;
    private final View.OnClickListener listener;

    public EmojiAdapterBase(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kb, parent, false));
    }

    public void bindItem(EmojiViewHolder holder, Emoji emoji) {
        Glide.with(activity)
                .load(emoji.getThumbnailUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.a7g)
                        .error(R.drawable.a7g)
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(holder.image);
        holder.itemView.setTag(R.id.a0, emoji);
        holder.itemView.setOnClickListener(listener);
        if (emoji.isPreviewable) {
            EmojiManager.getInstance().download(emoji, null);
        }
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.emoji_item_image);
        }
    }
}
