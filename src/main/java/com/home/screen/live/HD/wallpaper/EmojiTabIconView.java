/*
 * An image view sized to a square from a dimension resource and filled by Glide from any URI
 * string it is given.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.home.sms.messages.emoji.R;

/**
 * The icon of a gallery tab, loaded from a resource or web URI.
 */
public class EmojiTabIconView extends AppCompatImageView {

    public EmojiTabIconView(Context context) {
        super(context);
        // Width and height both use the same dimension, so every tab icon is the same square,
        // scaled to fit.
        int size = context.getResources().getDimensionPixelSize(R.dimen.emoji_tab_icon_size);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setUri(String uri) {
        // An empty or null URI leaves the current image as it is.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Glide.with(getContext()).load(Uri.parse(uri)).into(this);
    }
}
