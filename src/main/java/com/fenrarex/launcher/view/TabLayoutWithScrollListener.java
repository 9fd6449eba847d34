package com.fenrarex.launcher.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The gallery's tab strip; its touch listener sees the strip's scrolling.
 */
public class TabLayoutWithScrollListener extends TabLayout {

    public TabLayoutWithScrollListener(Context context) {
        super(context);
    }

    public TabLayoutWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
