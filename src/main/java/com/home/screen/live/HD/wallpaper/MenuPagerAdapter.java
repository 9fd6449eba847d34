/*
 * Pager adapter over an ordered list of message page views, where each view is also its own page
 * key. instantiateItem attaches the listed view to the container, destroyItem detaches it, and
 * getItemPosition reports a page's current list index. Pages enter the list only through addPage.
 */
package com.home.screen.live.HD.wallpaper;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MenuPagerAdapter extends PagerAdapterBase {

    private ArrayList<MessageItemView> pages = new ArrayList<MessageItemView>();

    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOf(object);
        // -2 marks a page that is no longer in the adapter
        return index == -1 ? -2 : index;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        MessageItemView page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page itself: after a removal from the list, position is its old index.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int addPage(MessageItemView page) {
        return addPage(page, pages.size());
    }

    public int addPage(MessageItemView page, int position) {
        // Inserts at position and shifts later pages up one; a position outside 0..size makes
        // ArrayList throw IndexOutOfBoundsException.
        pages.add(position, page);
        return position;
    }

    public ArrayList<MessageItemView> getPages() {
        // Returns the live list, so edits made through it change the adapter's pages directly.
        return pages;
    }

    public MessageItemView getPage(int position) {
        return pages.get(position);
    }

}
