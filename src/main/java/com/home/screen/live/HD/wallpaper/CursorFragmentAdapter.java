package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Pages over the rows of a media cursor, one fragment per row. A row gives its "contentUri" and
 * "thumbnailUri" columns to the page's intent.
 */
public abstract class CursorFragmentAdapter extends FragmentStatePagerAdapter {
    public static final String COLUMN_CONTENT_URI = "contentUri";
    public static final String COLUMN_THUMBNAIL_URI = "thumbnailUri";

    private final Context context;
    private final Cursor cursor;
    private final SparseArray<BaseLoaderFragment> fragments = new SparseArray<>();

    /**
     * swipeTranslationLimitRatio and eagerLoading come from the viewer's settings and are not used
     * by this pager.
     */
    public CursorFragmentAdapter(Context context, FragmentManager fragmentManager, Cursor cursor,
                                 float swipeTranslationLimitRatio, boolean eagerLoading) {
        super(fragmentManager);
        this.context = context;
        this.cursor = cursor;
    }

    protected abstract BaseLoaderFragment createFragment(Intent intent, int offset, boolean useOffset);

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        Intent intent = new Intent();
        if (cursor.moveToPosition(position)) {
            intent.putExtra(BaseLoaderFragment.EXTRA_CONTENT_URI, getString(COLUMN_CONTENT_URI));
            intent.putExtra(BaseLoaderFragment.EXTRA_THUMBNAIL_URI, getString(COLUMN_THUMBNAIL_URI));
        }
        return createFragment(intent, position, false);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (BaseLoaderFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The page fragment now held for a position, or null.
     */
    public BaseLoaderFragment getFragment(int position) {
        return fragments.get(position);
    }

    private String getString(String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
