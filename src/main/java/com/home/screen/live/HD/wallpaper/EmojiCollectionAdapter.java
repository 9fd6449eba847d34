/*
 * Builds an Emoji for each frame of a banner item each time a cell is bound, and hands it to the
 * shared cell binding, which shows its thumbnail and fetches the files of an enabled frame.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The grid of one collection: a cell per frame of the banner item.
 */
public class EmojiCollectionAdapter extends EmojiAdapterBase {

    private final BannerCatalog.BannerItem item;

    public EmojiCollectionAdapter(Activity activity, BannerCatalog.BannerItem item, View.OnClickListener listener) {
        super(activity, listener);
        this.item = item;
    }

    @Override
    public int getItemCount() {
        return item.getFrameCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The frame's enabled flag becomes isPreviewable, which makes the preview URL the
        // thumbnail and triggers the file download in bindItem; the local names derive from the
        // URLs, so rebinding the same frame maps to the same files.
        Emoji emoji = new Emoji(item.getImageUrl(position), item.name, item.getFrameType(position),
                item.isFrameEnabled(position), item.getSoundUrl(position), item.getPreviewUrl(position));
        String zipUrl = item.getZipUrl(position);
        if (zipUrl != null) {
            emoji.setLottieUrl(zipUrl);
        }
        bindItem((EmojiViewHolder) holder, emoji);
    }
}
