/*
 * Draws a single centered grey line of text across the full row width, and bind fills it from each
 * item's title.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fenrarex.launcher.base.BaseItemView;

/**
 * The closing row across all columns.
 */
public class FooterItemView extends BaseItemView {
    private final TextView text;

    public FooterItemView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xff757575);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(ItemData item) {
        // Only the title is shown; any other field of the item is not used by this row.
        text.setText(item.title);
    }
}
