/*
 * Shows an item's image across the full width at 140 dp tall, cropped to fill, with Glide loading
 * it from the item's URL.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrarex.launcher.base.BaseItemView;

/**
 * A banner across all columns.
 */
public class BannerItemView extends BaseItemView {
    private final ImageView image;

    public BannerItemView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is 140 dp converted to pixels, so at density 2.0 it is 280 px.
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (140 * getResources().getDisplayMetrics().density)));
    }

    @Override
    public void bind(ItemData item) {
        image.setContentDescription(item.title);
        // A null URL starts no load, so an image from an earlier bind stays in place.
        if (item.imageUrl != null) {
            Glide.with(getContext()).load(item.imageUrl).into(image);
        }
    }
}
