/*
 * Builds a light grey box holding a grey, vertically centred "Search" label that fills it.
 */
package com.fenrarex.launcher.desktop.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The desktop's search bar: a rounded box with the search hint.
 */
public class SearchBar extends FrameLayout {

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView hint = new TextView(context);
        hint.setText("Search");
        hint.setTextColor(0xff616161);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp of side padding in pixels, truncated: at density 2.75 it is 44px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        hint.setPadding(padding, 0, padding, 0);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(0xffeeeeee);
    }
}
