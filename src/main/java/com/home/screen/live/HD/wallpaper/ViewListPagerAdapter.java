/*
 * Pager adapter whose pages are the View objects in a list. A page is added to the container when
 * instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package com.home.screen.live.HD.wallpaper;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapterBase {
    private List<View> views;

    /**
     * The list is kept by reference, so updateViews also changes the caller's list.
     */
    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View customView = views.get(position);
        container.addView(customView);
        return customView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    /**
     * Replaces the contents in place and then tells the pager to refresh its pages.
     */
    public void updateViews(List<View> models) {
        views.clear();
        views.addAll(models);
        notifyDataSetChanged();
    }
}
