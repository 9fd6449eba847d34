/*
 * Builds a heading row in code: one TextView at 18 sp in an opaque dark grey is added to the item
 * view. bind then sets its text from the item's title.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.widget.TextView;

import com.fenrarex.launcher.base.BaseItemView;

/**
 * A section heading across all columns.
 */
public class SectionTitleItemView extends BaseItemView {
    private final TextView title;

    public SectionTitleItemView(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(0xff212121);
        addView(title);
    }

    @Override
    public void bind(ItemData item) {
        title.setText(item.title);
    }
}
