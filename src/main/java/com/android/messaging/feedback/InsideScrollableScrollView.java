/*
 * Lets a single registered descendant receive touches that fall inside its bounds, rather than
 * having this scroll view take them for its own scrolling. setScrollableDescendant stores the
 * descendant's bounds in this view's content coordinates, reading its current width and height, so
 * it must be called after layout. Until it is called, the stored rectangle is empty and no touch
 * is exempted.
 */
package com.android.messaging.feedback;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.home.screen.live.HD.wallpaper.RtlUtils;

/**
 * A scroll view that contains a scrollable descendant view.
 */
public class InsideScrollableScrollView extends ScrollView {

    private Rect descendantRect = new Rect();
    private Rect scrolledRect = new Rect();

    public InsideScrollableScrollView(Context context) {
        super(context);
    }

    public InsideScrollableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsideScrollableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollableDescendant(View descendant) {
        int[] location = new int[2];
        RtlUtils.getLocationInAncestor(descendant, this, location, true);
        descendantRect.set(location[0], location[1], location[0] + descendant.getWidth(),
                location[1] + descendant.getHeight());
    }

    // Touch events over the descendant are not intercepted, so they are delivered to it directly
    // instead of scrolling this view.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        scrolledRect.set(descendantRect);
        // Stored bounds are in content coordinates, so they are shifted by the scroll offset. For
        // example, a descendant at top 500 with scrollY 200 is tested at top 300.
        scrolledRect.offset(0, -getScrollY());
        if (scrolledRect.contains((int) event.getX(), (int) event.getY())) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
