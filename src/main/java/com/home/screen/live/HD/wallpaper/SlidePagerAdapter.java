/*
 * Pages through charging-show styles, creating one ChargingShowPageView per bean. Each page is
 * also registered as a page change listener on the same pager. destroyItem unregisters and
 * releases the page before removing it, so no listener stays attached to a removed page. The page
 * view itself is the key object, which is why isViewFromObject compares by identity.
 */
package com.home.screen.live.HD.wallpaper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.acb.libchargingshow.adapter.ChargingShowImageBean;
import com.acb.libchargingshow.view.SlideViewPager;

import java.util.List;

public class SlidePagerAdapter extends PagerAdapterBase {
    private List<ChargingShowImageBean> beans;
    private SlideViewPager pager;

    public SlidePagerAdapter(SlideViewPager viewPager, List<ChargingShowImageBean> beans) {
        this.pager = viewPager;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The page is given the shared pager and its own position.
        final ChargingShowPageView page = new ChargingShowPageView(container.getContext(), pager, beans.get(position), position);
        container.addView(page);
        pager.addOnPageChangeListener(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The instanceof check means any other object is only removed from the container, with no
        // unregistering or release.
        if (object instanceof ChargingShowPageView) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) object);
            ((ChargingShowPageView) object).release();
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
