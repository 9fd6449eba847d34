/*
 * Builds a new item view for a view type number: 0 gives a grid item, 1 a banner, 2 a section
 * title and 3 a footer. Any other type returns null, so callers get no view for it.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import com.fenrarex.launcher.base.BaseItemView;

public class ItemViewFactory {

    public BaseItemView createView(Context context, int viewType) {
        BaseItemView itemView = null;
        switch (viewType) {
            case 0:
                itemView = new GridItemView(context);
                break;
            case 1:
                itemView = new BannerItemView(context);
                break;
            case 2:
                itemView = new SectionTitleItemView(context);
                break;
            case 3:
                itemView = new FooterItemView(context);
                break;
            default:
        }
        return itemView;
    }
}
