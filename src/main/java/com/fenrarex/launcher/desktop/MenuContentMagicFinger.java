/*
 * A menu panel that shows the entry "none" followed by every entry from MagicFingerStore as icons
 * on grid pages inside a ViewPager with a page indicator, lets the user pick one, and marks the
 * current pick. onFinishInflate builds the pages, attaches the adapter, and registers a page
 * listener that maps pager positions for right-to-left layouts before updating the indicator, the
 * slide tracker and the current page. setIcon fills each icon from a stored file or starts a
 * download and swaps in the image when it succeeds. The R.id.ao tag on an icon tells onClick
 * whether a click selects the entry or retries loading it.
 */
package com.fenrarex.launcher.desktop;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.MagicFingerStore;
import com.home.screen.live.HD.wallpaper.ImageLoader;
import com.home.screen.live.HD.wallpaper.ActivityUtils;
import com.home.screen.live.HD.wallpaper.ViewUtils;
import com.home.screen.live.HD.wallpaper.IndicatorShape;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.PagerAdapterBase;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.view.AdvancedPageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MenuContentMagicFinger extends MenuContent {
    /**
     * One GridLayout per page, each holding up to ten items, in logical order; index 0 is always
     * the logical first page, and in RTL the adapter reverses positions instead of reordering this
     * list.
     */
    private List<ViewGroup> pages;
    private AdvancedPageIndicator pageIndicator;
    /**
     * One mark view per entry across all pages, in the same order as the built names, each tagged
     * with its entry id so that updateIconVisibility can compare it with the selected id.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Logical page index after RTL mapping; onPageSelected compares it with the new index to
     * choose slide back or slide forward.
     */
    private int currentPage = 0;
    private Launcher launcher;
    private ViewPager viewPager;

    public MenuContentMagicFinger(Context context) {
        this(context, null);
    }

    public MenuContentMagicFinger(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuContentMagicFinger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.launcher = Launcher.getInstance(context);
        // Assigned to the inherited slideState field, which both onPageSelected and refresh use.
        this.slideState = new SlideStateTracker();
    }

    @Override
    void checkSelection() {
        if (!isItemSelected()) {
        }
    }

    @Override
    void refreshVisibility() {
        updateIconVisibility();
    }

    public boolean isItemSelected() {
        return this.selected;
    }

    @Override
    protected void onAnimateItem(ValueAnimator animator, View view, int index, boolean forward) {
        super.onAnimateItem(animator, view, index, forward);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewUtils.findViewById(this, R.id.ayh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click here only sets the menu-open flag in the launcher settings.
                MenuContentMagicFinger.this.launcher.getSettings().setMenuOpen(true);
            }
        });
        this.viewPager = ViewUtils.findViewById(this, R.id.ayj);
        this.pageIndicator = ViewUtils.findViewById(this, R.id.ayi);
        // Must run after pageIndicator is found, because it sets the indicator shapes, and before
        // the visibility check and the adapter, since both read pages.
        buildPages();
        // The indicator is shown only when there is more than one page.
        this.pageIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        this.viewPager.setAdapter(new PagerContentAdapter());
        this.currentPage = 0;
        int firstPosition = 0;
        // The adapter shows pages reversed in RTL, so the logical first page sits at the last
        // pager position; with 3 pages that is position 2.
        if (DensityUtils.isRtl()) {
            firstPosition = (-1 + pages.size());
        }
        this.viewPager.setCurrentItem(firstPosition, false);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int i = position;
                float f = positionOffset;
                // Pages are laid out mirrored in RTL
                if (DensityUtils.isRtl()) {
                    // Example in RTL with 3 pages: swiping from position 2 toward 1 reports
                    // position 1 with an offset going from 1 to 0, which maps to i = 0 and f going
                    // from 0 to 1, so the indicator moves from logical page 0 toward 1.
                    i = -2 + pages.size() - position;
                    f = 1.0F - positionOffset;
                }
                pageIndicator.setOffset(i, f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                int i = position;
                if (DensityUtils.isRtl()) {
                    // With 3 pages in RTL, pager position 2 maps to logical page 0 and position 0
                    // maps to logical page 2.
                    i = -1 + pages.size() - position;
                }
                pageIndicator.setIndex(i);
                // Equal indices notify neither direction.
                if (currentPage > i) {
                    slideState.onSlideBack();
                } else if (currentPage < i) {
                    slideState.onSlideForward();
                }
                currentPage = i;
                // Receives the page being left, because currentPageView is reassigned only on the
                // next line.
                setViewsVisible(currentPageView);
                currentPageView = pages.get(i);
                // The logged value is the raw pager position plus one, not the RTL-mapped index;
                // position 0 is logged as "1".
                Analytics.logEvent("Menu_MagicFinger_Slided", new String[]{"type", position + 1 + ""});
                AnalysisTracker.logEvent("MagicFinger" , "Menu", "Slided" + (position + 1 + ""));
            }
        });
        // Matches the logical first page chosen by setCurrentItem above.
        this.currentPageView = pages.get(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // pendingRefresh is set by refresh when the current page had no size yet; width is
        // captured first so the repeated refresh works with the laid-out width.
        if (this.pendingRefresh) {
            this.width = getWidth();
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        // setIcon sets this tag to true once an icon can be selected and to false after a failed
        // download; while it is still null, for example during a bitmap load, the click does
        // nothing.
        if (view.getTag(R.id.ao) != null) {
            if (((Boolean) view.getTag(R.id.ao)).booleanValue()) {
                this.selected = true;
                // The R.id.an tag holds the entry name, which is turned into an id before it is
                // stored and applied.
                String id = MagicFingerStore.getId(String.valueOf(view.getTag(R.id.an)));
                Analytics.logEvent("MagicFinger_Select", new String[] {"type", id});
                AnalysisTracker.logEvent("MagicFinger", "Select", id);
                MagicFingerStore.select(this.launcher, id);
                MagicFingerStore.apply(id);
                updateIconVisibility();
            } else if (view instanceof GifImageView){
                // A false tag means the download failed, so calling setIcon again retries it.
                setIcon((GifImageView) view);
            }
        }
    }

    @Override
    public void refresh() {
        // The reset to the first page is wrapped in begin and end on the same tracker that
        // onPageSelected notifies.
        this.slideState.begin();
        int firstPage = 0;
        if (DensityUtils.isRtl()) {
            firstPage = -1 + pages.size();
        }
        this.viewPager.setCurrentItem(firstPage);
        this.slideState.end();
        // isItemSelected reports false until the user picks an icon again.
        this.selected = false;
        // Not laid out yet: refresh again from onLayout
        if ((this.currentPageView.getWidth() == 0) && (this.currentPageView.getHeight() == 0)) {
            this.pendingRefresh = true;
        } else {
            this.pendingRefresh = false;
            super.refresh();
        }
    }

    private void buildPages() {
        this.pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        String selectedId = MagicFingerStore.getSelected();
        ArrayList allNames = MagicFingerStore.getAll();
        ArrayList<String> orderedNames = new ArrayList<>(1 + allNames.size());
        // "none" comes first, then the selected finger, then the rest
        orderedNames.add("none");
        // Example: names [a, b, c] where b's id is selected gives [none, b, a, c]; when the
        // selection is "none", only "none" is placed ahead of the rest.
        if (!TextUtils.equals(selectedId, "none")) {
            Iterator iterator = allNames.iterator();
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                if (TextUtils.equals(selectedId, MagicFingerStore.getId(name))) {
                    orderedNames.add(name);
                    break;
                }
            }
        }
        for (Object name : allNames) {
            // The contains check keeps the selected name, any "none" entry and any repeated name
            // from appearing twice.
            if (!orderedNames.contains(name)) {
                orderedNames.add((String) name);
            }
        }
        // orderedNames always holds at least "none", so at least one page is created, and the
        // pages.get(0) call in onFinishInflate has a page to return.
        GridLayout gridLayout = null;
        int indexInPage = 0;
        int pageIndex = 0;
        for (String name : orderedNames) {
            // Ten items (5 x 2) per page
            if (indexInPage == 0) {
                gridLayout = new GridLayout(getContext());
                gridLayout.setOrientation(GridLayout.HORIZONTAL);
                gridLayout.setColumnCount(5);
                gridLayout.setRowCount(2);
                gridLayout.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                this.pages.add(gridLayout);
            }
            View itemView = inflater.inflate(R.layout.p8, null);
            GifImageView iconView = ViewUtils.findViewById(itemView, R.id.ayk);
            iconView.setTag(R.id.an, name);
            iconView.setOnClickListener(this);
            setIcon(iconView);
            View markView = ViewUtils.findViewById(itemView, R.id.ayl);
            markView.setTag(MagicFingerStore.getId(name));
            this.pageViews.add(markView);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Treats each item as 48dp wide and splits the remaining width into six gaps. Example:
            // a 1080px screen at density 3 gives (1080 − 5 × 144) / 6 = 60px.
            int horizontalMargin = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(48.0F) * 5) / 6;
            int verticalMargin = DensityUtils.dpToPx(8.0F);
            // Only the first row (items 0–4) gets a top margin, while every item gets a bottom
            // margin, so the two rows are separated by a single 8dp gap.
            if (indexInPage < 5) {
                params.topMargin = verticalMargin;
            }
            params.bottomMargin = verticalMargin;
            // The first column gets a left margin and every item a right margin, which gives six
            // gaps per row; on a screen too narrow for a positive margin, no horizontal margins
            // are set.
            if (horizontalMargin > 0 && indexInPage % 5 == 0) {
                params.leftMargin = horizontalMargin;
            }
            if (horizontalMargin > 0) {
                params.rightMargin = horizontalMargin;
            }
            itemView.setLayoutParams(params);
            gridLayout.addView(itemView);
            // currentPage is 0 here, so items on the first page keep their inflated state and
            // items on later pages get full alpha and no vertical offset.
            if (pageIndex != this.currentPage) {
                itemView.setAlpha(1.0F);
                itemView.setTranslationY(0.0F);
            }
            indexInPage += 1;
            // Ten items per page; 23 names give pages of 10, 10 and 3 items.
            if (indexInPage == 10) {
                pageIndex += 1;
                indexInPage = 0;
            }
        }
        int pageCount = this.pages.size();
        List<IndicatorShape.ShapeType> shapes = new ArrayList<>();
        int i = 0;
        // One circle shape per page, so the indicator has as many dots as the adapter has pages.
        while (i < pageCount) {
            shapes.add(IndicatorShape.ShapeType.CIRCLE);
            i += 1;
        }
        this.pageIndicator.setShapes(shapes);
    }

    private void updateIconVisibility() {
        String selectedId = MagicFingerStore.getSelected();
        for (int i = 0; i < this.pageViews.size(); i++) {
            View markView = this.pageViews.get(i);
            String id = (String) markView.getTag();
            String path = MagicFingerStore.getFile(getContext(), id);
            File file = new File(path);
            // The mark shows only on the selected item, and only when its file is present and
            // non-empty ("none" needs no file). Invisible rather than gone keeps the grid
            // cells the same size.
            if (TextUtils.equals(selectedId, id) && isIconAvailable(selectedId, file)) {
                markView.setVisibility(View.VISIBLE);
            } else {
                markView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isIconAvailable(String id, File file) {
        // "none" counts as available without a file; any other id needs an existing file longer
        // than zero bytes.
        return (TextUtils.equals(id, "none")) || ((file.exists()) && (file.length() > 0L));
    }

    private void setIcon(GifImageView iconView) {
        String name = (String) iconView.getTag(R.id.an);
        String id = MagicFingerStore.getId(name);
        // "none" needs no file and can be selected at once.
        if (id.equals("none")) {
            iconView.setImageResource(R.drawable.acu);
            iconView.setTag(R.id.ao, Boolean.valueOf(true));
        } else {
            Activity activity = ActivityUtils.getActivity(getContext());
            // If the hosting activity is destroyed, the icon is left as it is and no load or
            // download starts.
            if (!ActivityUtils.isDestroyed(activity)) {
                String path = MagicFingerStore.getFile(activity, id);
                File file = new File(path);
                if ((file.exists()) && (file.length() > 0L)) {
                    // The bitmap loads asynchronously, and the tag becomes true only when a
                    // non-null bitmap arrives, so clicks stay ignored until then.
                    ImageLoader.with(activity).asBitmap().load(path).into(new SimpleTarget() {
                        // Helper called by onResourceReady once the cast to Bitmap has been done.
                        public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition)
                        {
                            if(bitmap != null) {
                                iconView.setTag(R.id.ao, Boolean.valueOf(true));
                                iconView.setImageBitmap(bitmap);
                                iconView.setBackground(null);
                            }
                        }
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            showBitmap((Bitmap) resource, transition);
                        }
                    });
                } else {
                    // Not downloaded yet: show a placeholder until the download finishes
                    iconView.setImageResource(R.drawable.act);
                    iconView.setBackground(null);
                    // Stays unclickable until a download callback changes it.
                    iconView.setClickable(false);
                    MagicFingerStore.download(name, new MagicFingerStore.DownloadCallback() {
                        @Override
                        public void onFail() {
                            Analytics.logEvent("MagicFinger_Download", true, new String[]{"result", "fail"});
                            // A false tag together with clickable true lets the next click call
                            // setIcon again to retry.
                            iconView.setTag(R.id.ao, Boolean.valueOf(false));
                            iconView.setClickable(true);
                            iconView.setBackgroundResource(R.drawable.acr);
                            iconView.setImageResource(R.drawable.lo);
                        }

                        @Override
                        public void onSuccess() {
                            // Skipped entirely if the activity has been destroyed since the
                            // download started.
                            if (!ActivityUtils.isDestroyed(activity)) {
                                Analytics.logEvent("MagicFinger_Download", true, new String[]{"result", "success"});
                                // The id and path are derived again from the name after the
                                // download.
                                String downloadedId = MagicFingerStore.getId(name);
                                String downloadedPath = MagicFingerStore.getFile(activity, downloadedId);
                                File downloadedFile = new File(downloadedPath);
                                // If the file is still missing or empty, the icon keeps the
                                // placeholder and stays unclickable.
                                if ((downloadedFile.exists()) && (downloadedFile.length() > 0L)) {
                                    ImageLoader.with(activity).asBitmap().load(downloadedPath).into(new SimpleTarget() {
                                        public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition)
                                        {
                                            if (bitmap != null) {
                                                iconView.setTag(R.id.ao, Boolean.valueOf(true));
                                                iconView.setClickable(true);
                                                iconView.setImageBitmap(bitmap);
                                                iconView.setBackground(null);
                                            }
                                        }
                                        @Override
                                        public void onResourceReady(Object resource, Transition transition) {
                                            showBitmap((Bitmap) resource, transition);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Maps pager positions to entries in pages, reversing the order in RTL.
     */
    class PagerContentAdapter extends PagerAdapterBase {
        private PagerContentAdapter() {
        }

        @Override
        public int getCount() {
            return MenuContentMagicFinger.this.pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager remove and instantiate all pages again
            // whenever the data set is notified as changed.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page views themselves serve as the key objects returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = null;
            // Out-of-range positions add nothing and return null.
            if ((position >= 0) && (position < MenuContentMagicFinger.this.pages.size())) {
                int i = position;
                if (DensityUtils.isRtl()) {
                    // Same mapping as the page listener: with 3 pages, position 0 shows
                    // pages.get(2).
                    i = -1 + MenuContentMagicFinger.this.pages.size() - position;
                }
                page = MenuContentMagicFinger.this.pages.get(i);
                container.addView((View) page);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if ((position >= 0) && (position < MenuContentMagicFinger.this.pages.size())) {
                int i = position;
                if (DensityUtils.isRtl()) {
                    i = -1 + MenuContentMagicFinger.this.pages.size() - position;
                }
                // Removes the same mapped page that instantiateItem added for this position.
                container.removeView(MenuContentMagicFinger.this.pages.get(i));
            }
        }
    }

    /**
     * Clears the pending back or forward flag inherited from SlideStateBase when a slide in that
     * direction happens while sliding is false.
     */
    static class SlideStateTracker extends SlideStateBase {
        private SlideStateTracker() {
        }

        @Override
        void onSlideBack() {
            if ((!this.sliding) && (this.backPending)) {
                this.backPending = false;
            }
        }

        @Override
        void onSlideForward() {
            if ((!this.sliding) && (this.forwardPending)) {
                this.forwardPending = false;
            }
        }
    }
}
