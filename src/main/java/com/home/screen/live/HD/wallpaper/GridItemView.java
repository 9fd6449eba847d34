/*
 * Builds the tile in code as a vertical, horizontally centred column: a full-width cropped image
 * above a dark text title. bind fills both from an ItemData.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrarex.launcher.base.BaseItemView;

/**
 * A grid tile: a picture with its title under it.
 */
public class GridItemView extends BaseItemView {
    private final ImageView image;
    private final TextView title;

    public GridItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // 120 dp converted to pixels by screen density, for example 360 px at density 3.0.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        column.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size));
        title = new TextView(context);
        title.setTextColor(0xff212121);
        column.addView(title);
        addView(column);
    }

    @Override
    public void bind(ItemData item) {
        title.setText(item.title);
        // A null URL skips the Glide load and leaves the image view as it was.
        if (item.imageUrl != null) {
            Glide.with(getContext()).load(item.imageUrl).into(image);
        }
    }
}
