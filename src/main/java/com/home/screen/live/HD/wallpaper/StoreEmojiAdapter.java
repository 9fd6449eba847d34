/*
 * Lists the contents of one store emoji package. Position 0 is a header row with the package icon,
 * its name and a get button, and one row follows for each item in the package's emojis list.
 * Holders are created and bound through the onCreateItemHolder and onBindItemHolder overrides of
 * EmojiBaseAdapter, and sticker rows use its bindStickerItem. Tapping get marks the package
 * downloaded through EmojiUtils and posts two EventBus notifications: one keyed by the package
 * name and one carrying the package info.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.messaging.ui.emoji.BaseEmojiInfo;
import com.android.messaging.ui.emoji.EmojiPackageInfo;
import com.android.messaging.ui.emoji.StickerInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.home.sms.messages.emoji.R;
import com.superapps.view.TypefacedTextView;

public class StoreEmojiAdapter extends EmojiBaseAdapter {

    private EmojiPackageInfo packageInfo;
    /**
     * Analytics tag; when it is null or empty the get tap still works but logs nothing.
     */
    private String type;

    public StoreEmojiAdapter(EmojiPackageInfo emojiPackageInfo, String type) {
        this.packageInfo = emojiPackageInfo;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for the header, so every other row uses the generic
        // holder.
        return viewType == 0 ? new StoreItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ka, parent, false))
                : new EmojiBaseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uo, parent, false));
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreItemHolder) {
            bindStoreItem(((StoreItemHolder) holder).icon, ((StoreItemHolder) holder).nameView);
            bindDownloadButton(((StoreItemHolder) holder).actionView);
        } else if (holder instanceof EmojiBaseHolder) {
            // Position 0 is the header, so stickers start at index position - 1
            BaseEmojiInfo baseEmojiInfo = packageInfo.emojis.get(position - 1);
            // Rows whose item is not a StickerInfo are left unbound.
            if (baseEmojiInfo instanceof StickerInfo) {
                bindStickerItem((EmojiBaseHolder) holder, (StickerInfo) baseEmojiInfo);
            }
        }
    }

    private void bindStoreItem(ImageView imageView, TypefacedTextView nameView) {
        // The same flat colour drawable serves as both placeholder and error image, and only the
        // original source data is cached on disk.
        ImageLoader.with(imageView)
                .centerCrop()
                .load(packageInfo.iconUrl)
                .placeholder(DrawableUtils.createRoundedDrawable(0xFFEAEAEA, 0.0f, false))
                .error(DrawableUtils.createRoundedDrawable(0xFFEAEAEA, 0.0f, false))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
        nameView.setText(packageInfo.name);
    }

    private void bindDownloadButton(TypefacedTextView textView) {
        Resources resources = textView.getResources();
        // Download state is looked up by package name, so packages that share a name also share
        // this state.
        if (EmojiUtils.isDownloaded(packageInfo.name)) {
            textView.setText(resources.getString(R.string.w4));
            textView.setTextColor(0xFFFFFFFF);
            textView.setBackground(DrawableUtils.createRoundedDrawable(0xFFD6D6D6, DensityUtils.dpToPx(20.0f), true));
        } else {
            textView.setTextColor(0xFF333333);
            textView.setBackground(DrawableUtils.createBorderedDrawable(0xFFF4BE3E, 0xFFDAA017, DensityUtils.dpToPx(20.0f), false, true));
            // The click listener is attached only while the package is not downloaded.
            textView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(type)) {
                    EventLogger.logEvent("SMSEmoji_ChatEmoji_StoreDetail_Get", true, new String[]{"name", packageInfo.name, "type", type});
                    AnalysisTracker.logEvent("SMS_Function", "SMSEmoji_Analysis", "SMSEmoji_ChatEmoji_StoreDetail_Get");
                }
                // Removing the listener first makes a second tap do nothing, so the package is
                // marked and announced once per button.
                textView.setOnClickListener(null);
                textView.setText(resources.getString(R.string.w4));
                textView.setTextColor(0xFFFFFFFF);
                textView.setBackground(DrawableUtils.createRoundedDrawable(0xFFD6D6D6, DensityUtils.dpToPx(20.0f), true));
                EmojiUtils.markAsDownloaded(packageInfo.name);
                // The refresh event carries the package name under a key named for a position, and
                // the second event carries the whole EmojiPackageInfo.
                Event refreshEvent = new Event();
                refreshEvent.put("notification_bundle_item_position", packageInfo.name);
                EventBus.post("notificaiton_refresh_item_status", refreshEvent);
                Event addEmojiFromStoreEvent = new Event();
                addEmojiFromStoreEvent.put("notification_bundle_package_info", packageInfo);
                EventBus.post("notification_add_emoji_from_store", addEmojiFromStoreEvent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The one extra row is the header, so an empty emojis list still shows the header.
        return packageInfo.emojis.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    static class StoreItemHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TypefacedTextView nameView;
        TypefacedTextView actionView;

        StoreItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.am3);
            nameView = itemView.findViewById(R.id.am4);
            actionView = itemView.findViewById(R.id.am5);
        }
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }
}
