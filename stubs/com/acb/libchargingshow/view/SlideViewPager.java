/*
 * Stand-in for the charging-show SDK's full-screen style pager (com.acb.libchargingshow.view).
 */
package com.acb.libchargingshow.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlideViewPager extends ViewPager {

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
