/*
 * Shows a two-page pager of theme lists and keeps the customize service for them. onCreate builds
 * the pager, observes a bind-request key and a tab-change key on the EventBus, then connects; each
 * connection stores the service and passes it to every registered listener. Each page fragment
 * registers its adapter as a listener when its view is created and unregisters it when the view is
 * destroyed. An adapter that registers after a connection gets the stored service immediately.
 */
package com.fenrarex.launcher.customize.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.home.screen.live.HD.wallpaper.CustomizeHost;
import com.home.screen.live.HD.wallpaper.CustomizeServiceListener;
import com.home.screen.live.HD.wallpaper.CustomizeServiceProvider;
import com.home.screen.live.HD.wallpaper.Event;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.EventObserver;
import com.home.screen.live.HD.wallpaper.NewAndCategoryThemeAdapter;
import com.home.screen.live.HD.wallpaper.SwitcherPagerAdapter;
import com.home.screen.live.HD.wallpaper.ThemeConfig;
import com.home.screen.live.HD.wallpaper.ThemeInfo;
import com.themelab.launcher.ICustomizeService;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme store the desktop's theme feature opens: the "New" and "Categories" theme lists in
 * two pages. It binds the customize service at start and when a list asks for it, and tells the
 * lists once it is bound.
 */
public class CustomizeActivity extends FragmentActivity implements CustomizeHost, CustomizeServiceProvider,
        CustomizeServiceListener, EventObserver {
    /**
     * Event keys this activity observes: the first makes it connect again, the second carries a
     * "theme_tab" page number.
     */
    private static final String EVENT_BIND = "notification_bind_customize_activity_customize_service";
    private static final String EVENT_TAB = "theme_tab_change";

    /**
     * Listeners in registration order; a listener added twice is told twice, and each removal
     * drops one entry.
     */
    private final List<CustomizeServiceListener> serviceListeners = new ArrayList<>();
    private ICustomizeService service;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        // The page fragments come from a FragmentManager-backed adapter, which attaches them to
        // their container by view id, so the pager needs an id.
        pager.setId(android.R.id.tabcontent);
        pager.setAdapter(new ThemeTabsAdapter(getSupportFragmentManager()));
        setContentView(pager);
        EventBus.addObserver(EVENT_BIND, this);
        EventBus.addObserver(EVENT_TAB, this);
        bindCustomizeService();
    }

    private void bindCustomizeService() {
        // Whatever connect returns is stored and handed to the listeners at once; a later bind
        // request repeats this and replaces the stored service.
        onServiceConnected(ICustomizeService.connect(this));
    }

    @Override
    public void onServiceConnected(ICustomizeService service) {
        this.service = service;
        // Loops over a copy, so a listener that registers or unregisters during its callback does
        // not disturb the loop.
        for (CustomizeServiceListener listener : new ArrayList<>(serviceListeners)) {
            listener.onServiceConnected(service);
        }
    }

    /** A list that joins after the service is bound hears of it at once. */
    void addServiceListener(CustomizeServiceListener listener) {
        serviceListeners.add(listener);
        if (service != null) {
            listener.onServiceConnected(service);
        }
    }

    void removeServiceListener(CustomizeServiceListener listener) {
        serviceListeners.remove(listener);
    }

    /**
     * Returns the service from the latest connection; before onCreate connects it is null.
     */
    @Override
    public ICustomizeService getCustomizeService() {
        return service;
    }

    @Override
    public List<ThemeInfo> getThemes() {
        return ThemeConfig.getThemes();
    }

    /** Billing stand-in: the user has not bought ad-free. */
    @Override
    public boolean isAdFree() {
        return false;
    }

    public ViewPager getPager() {
        return pager;
    }

    @Override
    public void onEvent(String key, Event event) {
        switch (key) {
            case EVENT_BIND:
                bindCustomizeService();
                break;
            // Example: theme_tab 2 selects item 1, the Categories page; without the key the
            // default 1 selects item 0, the New page.
            case EVENT_TAB:
                // Tabs are counted from 1.
                pager.setCurrentItem(event.getInt("theme_tab", 1) - 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.removeObserver(this);
        EventBus.post("notification_customize_activity_onDestroy");
        super.onDestroy();
    }

    class ThemeTabsAdapter extends SwitcherPagerAdapter {

        ThemeTabsAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page types are 1-based to match the tab numbers: position 0 gives type 1 (New),
            // position 1 gives type 2 (Categories).
            return ThemeListFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "New" : "Categories";
        }
    }

    /**
     * One theme list: page 1 lists the new themes, page 2 the first category's themes in the
     * category's order.
     */
    public static class ThemeListFragment extends Fragment {
        private static final String ARG_PAGE = "page";
        private NewAndCategoryThemeAdapter adapter;

        static ThemeListFragment newInstance(int pageType) {
            ThemeListFragment fragment = new ThemeListFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, pageType);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The page type comes from the arguments set in newInstance, so the fragment must be
            // created through it.
            int pageType = getArguments().getInt(ARG_PAGE);
            RecyclerView list = new RecyclerView(getActivity());
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new NewAndCategoryThemeAdapter(getActivity(), pageType);
            if (pageType == 2) {
                List<String> categories = ThemeConfig.getCategoryNames();
                if (!categories.isEmpty()) {
                    adapter.setCategory(categories.get(0));
                }
            }
            // The adapter then registers with the host for the customize service; the cast
            // requires the fragment to live in a CustomizeActivity.
            list.setAdapter(adapter);
            ((CustomizeActivity) getActivity()).addServiceListener(adapter);
            return list;
        }

        @Override
        public void onDestroyView() {
            ((CustomizeActivity) getActivity()).removeServiceListener(adapter);
            // The adapter is unregistered first, so no connection reaches it after its ads are
            // released.
            adapter.releaseAds();
            super.onDestroyView();
        }
    }
}
