package com.android.messaging.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.support.v4.view.PagerAdapter;
import com.home.screen.live.HD.wallpaper.DensityUtils;

/**
 * A view pager that only allows paging between pages if paging is explicitly enabled. The default is disabled.
 */
public class PagingAwareViewPager extends ViewPager {
    /**
     * Starts false, so the pager ignores swipes until setPagingEnabled(true) is called.
     */
    private boolean pagingEnabled = false;
    
    public PagingAwareViewPager(final Context context, final AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    public void setCurrentItem(int item, final boolean smoothScroll) {
        item = mirrorIndex(item);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        item = mirrorIndex(item);
        super.setCurrentItem(item);
    }
    
    @Override
    public int getCurrentItem() {
        // Mirrored back so callers always see the same index they passed to setCurrentItem.
        final int item = super.getCurrentItem();
        return mirrorIndex(item);
    }
    
    // In an rtl layout the index of the page is reversed, so the right page appears visually
    // at the front. This is only done when there is an adapter set in the view pager.
    protected int mirrorIndex(int item) {
        final PagerAdapter adapter = getAdapter();
        // The mapping is its own inverse: with 4 pages, index 0 maps to 3 and 3 maps back to 0.
        if (adapter != null && DensityUtils.isRtl()) {
            item = adapter.getCount() - 1 - item;
        }
        return item;
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Returning false while disabled lets child views keep receiving the touch stream.
        return pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }
    
    public void setPagingEnabled(final boolean value) {
        pagingEnabled = value;
    }

    @Override
    public boolean canScrollHorizontally(final int direction) {
        // Reporting no horizontal scroll lets parent views treat the pager as fixed while paging
        // is off.
        return pagingEnabled ? super.canScrollHorizontally(direction) : false;
    }
}
