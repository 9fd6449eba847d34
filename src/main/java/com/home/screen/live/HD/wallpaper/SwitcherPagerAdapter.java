/*
 * Supplies fragment pages to a pager and batches each add, attach, detach and remove into one
 * shared FragmentTransaction, which instantiateItem or destroyItem opens and finishUpdate commits.
 * A page that leaves is detached, and its fragment is kept in a five-entry LRU cache keyed by tag.
 * The fragment is removed from the manager only when the cache evicts it, or when a different
 * fragment is stored under its tag. A page that returns is taken out of the cache and re-attached
 * by tag lookup, so getItem runs only for tags the manager no longer holds.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.LruCache;
import android.view.View;

// 替代框架的FragmentPagerAdapter
// 被detach的Fragment放入LRU缓存，被挤出缓存时才会remove
public abstract class SwitcherPagerAdapter extends PagerAdapterBase {
    // 操作事务
    private FragmentTransaction curTransaction = null;
    // 来自setPrimaryItem
    private Fragment currentPrimaryItem = null;
    private final FragmentManager fragmentManager;
    /**
     * Its entryRemoved hook writes removals into curTransaction, so the cache may only change
     * while a transaction is open.
     */
    private LruCache<String, Fragment> fragmentCache =
            new FragmentLruCache(5);

    public SwitcherPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Override
    public void startUpdate(View container) {
    }

    // 添加fragment
    @Override
    public Object instantiateItem(View container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment;
        final String name = makeFragmentName(container.getId(), position);
        // Taking the tag out of the cache first stops a later eviction from removing a fragment
        // that is being shown again; this removal passes a null new value, so nothing is removed.
        fragmentCache.remove(name);
        fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            if (fragment == null) {
                return null;
            }
            curTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
        }

        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The transaction must exist before the cache put below, because an eviction caused by
        // that put adds a remove to curTransaction.
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        String name = fragment.getTag();
        if(name == null) {
            name = makeFragmentName(container.getId(), position);
        }
        fragmentCache.put(name, fragment);
        // 这里虽然只是detach了，但缓存挤出时仍然会remove其他的fragment
        curTransaction.detach(fragment);
    }

    // 如果动作的显示取决于当前正在显示的页面，这是实现这个的地方
    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(View container) {
        // If the manager has already saved its state, the commit is skipped and the transaction
        // stays open for a later call; executePendingTransactions applies the committed operations
        // immediately.
        if (curTransaction != null && !fragmentManager.isStateSaved()) {
            curTransaction.commit();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Fragment fragment = (Fragment) object;
        View fragmentView = fragment.getView();
        if (fragmentView == null) {
            return false;
        } else {
            // 沿父视图向上查找是否为fragment的视图
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                if (v == fragmentView)
                    return true;
            }
            return false;
        }
    }

    @Override
    public Parcelable saveState() {
        // 不保存状态
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public abstract Fragment getItem(int position);

    protected String makeFragmentName(int viewId, int index) {
        // For view id 7 and position 2 this gives android:switcher:7:2, the tag that
        // instantiateItem and destroyItem both use.
        return "android:switcher:" + viewId + ":" + index;
    }


    class FragmentLruCache extends LruCache {

        public FragmentLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
            removeEvictedFragment(evicted, (String)key, (Fragment)oldValue, (Fragment)newValue);
        }

        protected void removeEvictedFragment(boolean evicted, String key, Fragment oldFragment, Fragment newFragment) {
            // Removal happens on capacity eviction, for example when a sixth detached page pushes
            // out the least recently used one, or when a put replaces a cached fragment with a
            // different object; explicit cache removes and same-object puts leave the fragment in
            // place.
            if(evicted || newFragment!=null&&oldFragment!=newFragment) {
                curTransaction.remove(oldFragment);
            }
        }
    }

}
