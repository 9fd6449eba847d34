package com.fenrarex.launcher.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.home.screen.live.HD.wallpaper.ItemData;

/**
 * A row view of an item list; the adapter binds it to one item.
 */
public abstract class BaseItemView extends FrameLayout {

    public BaseItemView(Context context) {
        super(context);
    }

    public abstract void bind(ItemData item);
}
