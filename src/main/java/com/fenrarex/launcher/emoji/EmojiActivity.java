/*
 * Shows a tabbed emoji gallery in a ViewPager: logical page 0 is a recents grid, and each later
 * page is one collection from the added banner catalog, laid out as a four-column grid. Every
 * adapter method first maps the pager position through DefaultHomeChecker.computePosition with the
 * shared rtl flag, and only then decides whether the page is recents. Tapping an emoji opens a
 * preview, or starts a share through an ad screen or a dialog. A finished share moves the emoji to
 * the front of the "recents" list in prefs and refreshes the recents grid, but that refresh waits
 * while recents is on screen or the pager is moving. A guide animation runs as a timed series of
 * steps on one Handler, and guideState decides when a gesture may start it and when a touch
 * dismisses it. Three event-bus events rebuild the pager, refresh recents or record a share.
 */
package com.fenrarex.launcher.emoji;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.home.screen.live.HD.wallpaper.AdContainerManager;
import com.home.screen.live.HD.wallpaper.AdManager;
import com.home.screen.live.HD.wallpaper.AdPlacementKeys;
import com.home.screen.live.HD.wallpaper.AdPreloadUtils;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.BannerCatalog;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.DefaultHomeChecker;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.Emoji;
import com.home.screen.live.HD.wallpaper.EmojiAdapterBase;
import com.home.screen.live.HD.wallpaper.EmojiCollectionAdapter;
import com.home.screen.live.HD.wallpaper.EmojiManager;
import com.home.screen.live.HD.wallpaper.EmojiShareDialog;
import com.home.screen.live.HD.wallpaper.EmojiTabIconView;
import com.home.screen.live.HD.wallpaper.Event;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.EventObserver;
import com.home.screen.live.HD.wallpaper.GridSpacingDecoration;
import com.home.screen.live.HD.wallpaper.ActivityUtils;
import com.home.screen.live.HD.wallpaper.ImageLoader;
import com.home.screen.live.HD.wallpaper.InterpolatorFactory;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.PageTimer;
import com.home.screen.live.HD.wallpaper.PagerAdapterBase;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.SetAsHomeStats;
import com.home.screen.live.HD.wallpaper.Statistics;
import com.home.screen.live.HD.wallpaper.UiDispatcher;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.ad.InterstitialGiftBroadcastReceiver;
import com.fenrarex.launcher.view.RecyclerViewWidthSlideListener;
import com.fenrarex.launcher.view.TabLayoutWithScrollListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EmojiActivity extends BaseActivity implements EventObserver {
    private static final String TAG = EmojiActivity.class.getSimpleName();
    /**
     * Set from DensityUtils in every onCreate and passed to every computePosition call here, so
     * tab selection, icons and pages all use the same direction mapping.
     */
    static boolean rtl;
    /**
     * Static so the static RecentsAdapter can read the "recents" list; showGuide also keeps its
     * "guide_count" counter in this same store.
     */
    private static AppPrefs prefs;

    static {
        // Runs once per class load, so every instance of the activity shares the same prefs
        // object.
        prefs = AppPrefs.getInstance(AppContext.PREFS_EMOJI);
    }

    private TabLayoutWithScrollListener tabLayout;
    private EmojiPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ViewGroup adContainer;

    private ViewGroup guideContainer;
    private View guideView;
    private Handler handler;
    /**
     * Gesture triggers start the guide only while this is NONE, and a touch dismisses it only
     * while it is SHOWING, so a run that is already under way is never restarted or cut short.
     */
    private GuideState guideState = GuideState.NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cd);

        SetAsHomeStats.logOpen();

        rtl = DensityUtils.isRtl();

        setupToolbar();

        ActivityUtils.initActivity(this);

        // The catalog is read only here; "add_collection" reads it again and rebuilds the pager.
        BannerCatalog collections = BannerCatalog.getAddedBanners();

        tabLayout = findViewById(R.id.tp);
        viewPager = findViewById(R.id.tq);
        adContainer = findViewById(R.id.m1);

        // Must come before the selected-tab step, because it creates pagerAdapter and sets the
        // default page that the step may override.
        setupPager(collections);

        String selectedTabName = getIntent().getStringExtra("selected_tab_name");
        if (!TextUtils.isEmpty(selectedTabName)) {
            // The +1 skips the recents page. A collection found at index 2 becomes logical page 3,
            // which computePosition turns into a pager position for the current direction.
            int pageIndex = DefaultHomeChecker.computePosition(rtl, pagerAdapter.getCount(),
                    collections.indexOfName(selectedTabName) + 1);
            viewPager.setCurrentItem(pageIndex);
        }

        // Created after setupPager, which is safe because its touch callbacks only call showGuide
        // once real touches arrive; the showGuide call below is the first use.
        handler = new Handler();

        guideContainer = findViewById(R.id.afs);
        guideView = findViewById(R.id.amo);

        // Not gesture-driven, so it plays only while guide_count is still 0, which makes it a
        // first-open-only run.
        showGuide(false);

        // All three registrations end in onDestroy through one removeObserver call.
        EventBus.addObserver("add_collection", this);
        EventBus.addObserver("update_recents", this);
        EventBus.addObserver("emoji_shared", this);

        // The same remote switch in onClick sends non-previewable emoji to the share-ad screen, so
        // the express ad is preloaded only when that path can run.
        if (RemoteConfig.getBoolean(false, "Application", "NormalAdMainSwitch", "EmojiShare")) {
            AdPreloadUtils.preloadExpressAd(
                    AdPlacementKeys.EMOJI);
        }
        Statistics.logPage("emoji");
    }

    /**
     * Gesture runs are allowed while the count is at most 3, and each run adds one. Example: the
     * first open runs it automatically (0→1), and later gestures run it at 1, 2 and 3 (→4). After
     * that count > 3 returns early, so at most four runs happen across launches.
     */
    private void showGuide(final boolean byGesture) {
        int count = prefs.getInt("guide_count", 0);
        if (byGesture) {
            if (count > 3) {
                return;
            } else {
                prefs.putInt("guide_count", count + 1);
            }
        } else if (count == 0) {
            prefs.putInt("guide_count", count + 1);
        } else {
            return;
        }

        // APPEAR covers the whole entry animation: gestures cannot restart it and touches cannot
        // dismiss it until the final step posted at 2050 ms.
        guideState = GuideState.APPEAR;

        final View guideHint = findViewById(R.id.amp);

        // At 800 ms the hint pulses from 0.9 to 2.2 scale while fading to transparent over 1 s,
        // and is then made invisible.
        handler.postDelayed(() -> {
            guideHint.setVisibility(View.VISIBLE);
            guideHint.setScaleX(0.9f);
            guideHint.setScaleY(0.9f);
            guideHint.setAlpha(1.0f);
            guideHint
                    .animate()
                    .scaleX(2.2f)
                    .scaleY(2.2f)
                    .alpha(0.0f)
                    .setDuration(1000)
                    .setInterpolator(
                            InterpolatorFactory.create(
                                    0.1f, 0.95f))
                    .withEndAction(
                            () -> guideHint.setVisibility(View.INVISIBLE))
                    .start();
        }, 800);

        // The container's children become visible at 1750 ms, near the end of the first container
        // stage (1500 + 350 ms).
        handler.postDelayed(() -> {
            for (int i = 0; i < guideContainer.getChildCount(); i++) {
                guideContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }, 1750);

        // Posted after the 1750 ms step but run first, since the Handler orders by delay. The
        // container grows from its right edge, to 0.85 in X and from 0.7 to 0.9 in Y.
        handler.postDelayed(() -> {
            guideContainer.setVisibility(View.VISIBLE);
            guideContainer.setScaleX(0);
            guideContainer.setScaleY(0.7f);
            // The pivot is read here, not earlier, so it uses the laid-out size at run time.
            guideContainer.setPivotX(guideContainer.getWidth());
            guideContainer.setPivotY(guideContainer.getHeight() / 2);

            ValueAnimator anim = ValueAnimator.ofFloat(0, 0.85f);
            anim.setDuration(350);
            anim.setInterpolator(
                    InterpolatorFactory.create(0.7f, 2.02f, 0.57f, 1));
            anim.addUpdateListener(animation -> guideContainer.setScaleX((float) animation.getAnimatedValue()));
            anim.start();

            ValueAnimator anim2 = ValueAnimator.ofFloat(0.7f, 0.9f);
            anim2.setDuration(350);
            anim2.setInterpolator(
                    InterpolatorFactory.create(0.35f, 3.56f, 0.56f, 1));
            anim2.addUpdateListener(animation -> guideContainer.setScaleY((float) animation.getAnimatedValue()));
            anim2.start();
        }, 1500);

        // At 1850 ms, when the first stage has ended, the container settles to full size over 200
        // ms while guideView grows out from its left edge.
        handler.postDelayed(() -> {
            // The pivot is set again in case the width changed since the 1500 ms step.
            guideContainer.setPivotX(guideContainer.getWidth());

            ValueAnimator anim = ValueAnimator.ofFloat(0.85f, 1.0f);
            anim.setDuration(200);
            anim.setInterpolator(InterpolatorFactory.create(0.23f, 0, 0.71f, 1));
            anim.addUpdateListener(animation -> guideContainer.setScaleX((float) animation.getAnimatedValue()));
            anim.start();

            ValueAnimator anim2 = ValueAnimator.ofFloat(0.9f, 1.0f);
            anim2.setDuration(200);
            anim2.setInterpolator(InterpolatorFactory.create(0.45f, 0, 0.66f, 2));
            anim2.addUpdateListener(animation -> guideContainer.setScaleY((float) animation.getAnimatedValue()));
            anim2.start();

            guideView.setVisibility(View.VISIBLE);
            guideView.setScaleX(0);
            guideView.setPivotX(0);

            ValueAnimator anim3 = ValueAnimator.ofFloat(0, 1.0f);
            anim3.setDuration(200);
            anim3.setInterpolator(
                    InterpolatorFactory.create(0.6f, 1.8f));
            anim3.addUpdateListener(animation -> guideView.setScaleX((float) animation.getAnimatedValue()));
            anim3.start();
        }, 1850);

        // 2050 = 1850 + 200, the moment the last animations end, so touches can dismiss the guide
        // only once it is fully drawn.
        handler.postDelayed(() -> guideState = GuideState.SHOWING, 2050);
    }

    /**
     * Runs only from dispatchTouchEvent while SHOWING. The state turns NONE again at the end,
     * which lets gestures trigger the guide again.
     */
    private void hideGuide() {
        guideState = GuideState.DISAPPEAR;
        // Drops any runnables still queued on the shared handler, so no earlier guide step fires
        // during the exit.
        handler.removeCallbacksAndMessages(null);

        guideContainer
                .animate()
                .scaleX(0)
                .setDuration(250)
                .setInterpolator(
                        InterpolatorFactory.create(
                                0.23f, 0, 0.71f, 1)).start();

        // At 150 ms the children are hidden and guideView shrinks over 100 ms, so both it and the
        // 250 ms container shrink end together.
        handler.postDelayed(() -> {
            for (int i = 0; i < guideContainer.getChildCount(); i++) {
                guideContainer.getChildAt(i).setVisibility(View.INVISIBLE);
            }

            guideView.animate().scaleX(0).setDuration(100).start();
        }, 150);

        // Hides both views once they are shrunk, then returns to NONE.
        handler.postDelayed(() -> {
            guideContainer.setVisibility(View.INVISIBLE);
            guideView.setVisibility(View.INVISIBLE);

            guideState = GuideState.NONE;
        }, 250);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked before super, so a touch anywhere dismisses the guide and is still delivered
        // normally.
        if (guideState == GuideState.SHOWING) {
            hideGuide();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The toolbar gets an inflated custom layout with no title or content insets; the store button
     * is wired afterward because setupStoreButton looks it up by id after the inflate.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.action_bar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
        LayoutInflater
                .from(this)
                .inflate(
                        R.layout.kn,
                        toolbar, true);
        toolbar.setBackgroundColor(0xffffffff);
        setSupportActionBar(toolbar);
        setupStoreButton();
    }

    private void setupStoreButton() {
        final View storeButton = findViewById(R.id.aft);
        storeButton.setScaleX(1.0f);
        storeButton.setScaleY(1.0f);
        // Each click opens the store screen and logs the click to both analytics sinks.
        storeButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(EmojiActivity.this, EmojiStoreActivity.class);
            startActivity(intent);

            Analytics.logEvent("Emoji_Store_Click", true);
            AnalysisTracker.logEvent("Emoji_Function", "Launcher_Emoji_Analysis", "Emoji_Store_Click");
        });

        // This only adds press feedback. It returns false, so the view still handles the touch and
        // the click listener above still fires.
        storeButton.setOnTouchListener(new View.OnTouchListener() {
            boolean pressed = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The pressed flag makes repeated DOWN events without an UP leave the
                        // running shrink alone; other actions do not change the scale.
                        if (!pressed) {
                            pressed = true;

                            // Cancelling the running animation first lets the new scale start from
                            // wherever the old one stopped.
                            storeButton.animate().cancel();
                            storeButton.animate().scaleX(0.7f).scaleY(0.7f).setDuration(200).start();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pressed) {
                            pressed = false;

                            storeButton.animate().cancel();
                            storeButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                        }
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Called from onCreate and again for "add_collection". Each call builds a new adapter and
     * installs fresh tab, pager and scroll listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupPager(BannerCatalog collections) {
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(viewPager, collections);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The adapter also serves as the page-change listener, which keeps its scrollState and
        // inRecents in step with the pager.
        viewPager.setOnPageChangeListener(adapter);

        // add 1 to skip the first "recents" tab
        viewPager.setCurrentItem(DefaultHomeChecker.computePosition(rtl, adapter.getCount(), 1));

        pagerAdapter = adapter;

        // Setup tab icons.
        int tabCount = tabLayout.getTabCount();
        // Each tab gets an EmojiTabIconView holding a default image and the icon URI of its page,
        // found through the same rtl mapping the adapter uses.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.kk);

                String iconUri = adapter.getTabIconUri(i);
                EmojiTabIconView iconView = new EmojiTabIconView(EmojiActivity.this);
                iconView.setImageResource(R.drawable.a7g);
                iconView.setUri(iconUri);

                tab.setCustomView(iconView);
            }
        }

        // Hacks for the guide gesture detection
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            // in arms the gesture, and start is the x where the current 100 px leftward run began.
            boolean in = false;
            float start;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // DOWN falls through into MOVE on purpose, so the press point is checked right
                    // after start is set.
                    case MotionEvent.ACTION_DOWN:
                        start = motionEvent.getX();
                    case MotionEvent.ACTION_MOVE:
                        // A trigger needs a leftward drag of more than 100 px while the tab strip
                        // is scrolled to its end (scroll plus visible inner width is at least the
                        // child's width) and no guide is running. Example: DOWN at 500, MOVE to
                        // 390 arms it and resets start to 390, and MOVE to 280 calls
                        // showGuide(true).
                        if ((start - motionEvent.getX()) > 100
                                && view.getScrollX() + view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() >= ((ViewGroup) view).getChildAt(0).getWidth()
                                && guideState == GuideState.NONE) {
                            if (in) {
                                showGuide(true);
                            } else {
                                start = motionEvent.getX();
                                in = true;
                            }
                        }
                        // A rightward move of more than 100 px disarms the gesture and restarts
                        // the count from here.
                        if ((motionEvent.getX() - start) > 100) {
                            start = motionEvent.getX();
                            in = false;
                        }
                        break;
                }

                // Returns false so the tab layout still scrolls and selects tabs as usual.
                return false;
            }
        });

        // Fed by the adapter's onPageScrolled. Two calls in a row at or past the last pager
        // position (position + offset >= count - 1) trigger the guide, and any call short of it
        // disarms.
        adapter.setScrollListener(new PageScrollListener() {
            boolean onEdge = false;

            @Override
            public void onPageScrolled(int position, float positionOffset) {
                // With 5 pages, position 4 with offset 0.0 gives 4 >= 4; position 3 with offset
                // 0.5 gives 3.5 and resets onEdge.
                if (position + positionOffset >= adapter.getCount() - 1
                        && guideState == GuideState.NONE) {
                    if (onEdge) {
                        showGuide(true);
                    } else {
                        onEdge = true;
                    }
                } else {
                    onEdge = false;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's home item closes the screen, and all other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Matches hideAd and onPageStop in onStop, so the ad and the page timer follow the visible
        // lifetime.
        loadAd();
        PageTimer.onPageStart("Personalization");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears any click block left from before the screen was covered.
        pagerAdapter.onResumeReset();
    }

    @Override
    public void onPause() {
        super.onPause();

        pagerAdapter.onPauseReset();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels queued guide steps, so none of them run on a stopped screen.
        handler.removeCallbacksAndMessages(null);

        // Hides the guide views right away, without the exit animation, if the guide was in any
        // stage.
        if (guideState != GuideState.NONE) {
            for (int i = 0; i < guideContainer.getChildCount(); i++) {
                guideContainer.getChildAt(i).setVisibility(View.INVISIBLE);
            }
            guideContainer.setVisibility(View.INVISIBLE);
            guideView.setVisibility(View.INVISIBLE);
        }
        // Runs a deferred recents refresh and clears the click block before the screen goes into
        // the background.
        pagerAdapter.flushPending();
        // The image loader is torn down only when the activity is finishing, and any failure there
        // is printed and ignored.
        if (isFinishing()) {
            try {
                ImageLoader.with(this).onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hideAd();
        PageTimer.onPageStop("Personalization");
    }

    private void loadAd() {
        // Old ad views are removed before AdContainerManager shows a new one in the container.
        adContainer.removeAllViews();

        AdContainerManager.getInstance().show(adContainer, 1);
    }

    private void hideAd() {
        adContainer.setVisibility(View.GONE);
        adContainer.removeAllViews();

        AdContainerManager.getInstance().clear();
    }

    @Override
    public void onBackPressed() {
        // The broadcast is sent after super has handled back, and only if an interstitial is
        // already ready.
        super.onBackPressed();
        if (AdManager.isInterstitialReady()) {
            InterstitialGiftBroadcastReceiver.send(EmojiActivity.this, true, InterstitialGiftBroadcastReceiver.AdSource.EMOJI.getValue());
        }
    }

    @Override
    public void onEvent(String event, Event rawEvent) {
        switch (event) {
            case "add_collection":
                // Rebuilds the whole pager from a fresh catalog, so a new collection gets its own
                // page and tab.
                setupPager(BannerCatalog.getAddedBanners());
                break;
            case "update_recents":
                if (pagerAdapter != null) {
                    // Posted through UiDispatcher, and refreshRecents may defer it again until the
                    // user leaves recents or the pager stops.
                    UiDispatcher.post(() -> pagerAdapter.refreshRecents());
                }
                break;
            case "emoji_shared":
                // A share made on the share-ad screen counts as the gallery's own share.
                if (pagerAdapter != null) {
                    // The emoji travels in the event's "emoji" entry; onShared adds it to recents
                    // and logs it.
                    pagerAdapter.onShared((Emoji) rawEvent.get("emoji"));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both teardown steps run after super, and removeObserver drops all three registrations
        // made in onCreate.
        EmojiManager.getInstance().release();
        EventBus.removeObserver(this);
    }

    /**
     * A reduced form of the pager callback, used only for edge detection in setupPager.
     */
    public interface PageScrollListener {
        void onPageScrolled(int position, float positionOffset);
    }

    enum GuideState {
        NONE,
        /**
         * These four states run NONE → APPEAR → SHOWING → DISAPPEAR → NONE, moved along by
         * showGuide's last step, a touch and hideGuide's last step.
         */
        APPEAR, // when guide hint is showing
        SHOWING, // when guide hint hides and guide is showing
        DISAPPEAR // when exiting guide
    }

    /**
     * Static, so it reaches the shared prefs but not the activity instance; its list is rebuilt
     * from prefs on every load.
     */
    static class RecentsAdapter extends EmojiAdapterBase {
        private List<Emoji> items = new ArrayList<>();
        private View emptyView;

        /**
         * The view passed here is stored by loadRecents and reused by every later refresh.
         */
        RecentsAdapter(Activity context, View emptyView, View.OnClickListener listener) {
            super(context, listener);

            loadRecents(emptyView);
        }

        /**
         * Passing null keeps the empty view stored at construction.
         */
        void refresh() {
            loadRecents(null);
        }

        void loadRecents(View emptyView) {
            items.clear();

            // Entries are parsed back with Emoji.fromString. Unparseable ones are dropped, as are
            // previewable ones with no preview URL.
            for (String item : prefs.getStringList("recents")) {
                Emoji emoji = Emoji.fromString(item);
                if (emoji != null && (!emoji.isPreviewable || !TextUtils.isEmpty(emoji.previewUrl))) {
                    items.add(emoji);
                }
            }

            updateEmptyState(emptyView);
        }

        private void updateEmptyState(View emptyView) {
            // The grid is notified before the visibility update, so it redraws whether or not the
            // list is empty.
            notifyDataSetChanged();

            // A null argument means reuse the stored view; a non-null one replaces it.
            if (emptyView == null) {
                emptyView = this.emptyView;
            } else {
                this.emptyView = emptyView;
            }

            // The view is shown only when no entries survived the filter.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((EmojiViewHolder) viewHolder, items.get(position));
        }
    }

    /**
     * Serves as pager adapter, page-change listener, click handler for every grid and share
     * listener. Its fields hold the scroll, selection and click state that decide when recents
     * refreshes and which analytics events fire.
     */
    public class EmojiPagerAdapter extends PagerAdapterBase
            implements
            ViewPager.OnPageChangeListener,
            View.OnClickListener,
            EmojiShareDialog.ShareListener {
        /**
         * Pager position of the last selected page, read by trackSlide and copied into
         * dragStartPosition when a drag begins.
         */
        private int lastPosition = -1;
        /**
         * Stays -1 until the first drag, so before any drag the slide-left test cannot pass.
         */
        private int dragStartPosition = -1;
        /**
         * At most one deferred recents refresh; a newer request replaces an older one.
         */
        private Runnable pendingRunnable;
        private PageScrollListener scrollListener;
        private ViewPager pager;
        private RecentsAdapter recentsAdapter;
        /**
         * True while logical page 0 is selected. onShared also sets it false, and
         * resolveCollection relabels events as "Recents" while it is true.
         */
        private boolean inRecents;
        /**
         * Set after an emoji click is handled and cleared by unblockClicks, pause, resume and
         * flushPending, which keeps a second tap from opening a second screen.
         */
        private boolean clickBlocked;
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;
        BannerCatalog collections;

        private int slideCount;

        /**
         * Views that have already logged a page view, so each is logged at most once while it is
         * in the set.
         */
        private Set<View> viewedViews = new HashSet<>();

        @SuppressLint("HandlerLeak")
        EmojiPagerAdapter(ViewPager pager, BannerCatalog collections) {
            this.pager = pager;
            this.collections = collections;

            // This is only the starting value for trackSlide's comparisons; it is computed from
            // the collection count rather than from getCount.
            this.lastPosition = DefaultHomeChecker.computePosition(rtl, collections.getCount(), 1);
        }

        @Override
        public int getCount() {
            // One extra page for recents; an empty catalog still yields a single recents page.
            return collections.getCount() + 1;
        }

        String getTabIconUri(int pagerPosition) {
            // Maps the pager position to a logical page, so in both directions recents always gets
            // the bundled resource icon.
            pagerPosition = DefaultHomeChecker.computePosition(rtl, getCount(), pagerPosition);

            if (pagerPosition == 0) {
                return Uri.parse("android.resource://" + AppContextHolder.getContext().getPackageName() + "/2130838295").toString();
            } else {
                // Logical page n uses collection n - 1.
                return collections.getIconUri(toCollectionIndex(pagerPosition));
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public Object instantiateItem(final ViewGroup container, int pagerPosition) {
            // position is captured after mapping, so the slide callbacks below test for logical
            // page 0.
            pagerPosition = DefaultHomeChecker.computePosition(rtl, getCount(), pagerPosition);
            final int position = pagerPosition;
            ViewGroup topContainer;
            RecyclerViewWidthSlideListener recyclerView;
            // Recents wraps its grid in an inflated container. The view found there is passed on
            // as the adapter's empty-state view, whose visibility follows whether the list is
            // empty.
            if (pagerPosition == 0) {
                // Inflate a container holding the empty hint of recents.
                topContainer = (ViewGroup) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.kg, container, false);

                View clearBtn = topContainer.findViewById(R.id.amd);
                recyclerView = createPageView(container, pagerPosition, clearBtn);

                // Add recycler view into container.
                topContainer.addView(recyclerView);
            } else {
                recyclerView = createPageView(container, pagerPosition, null);
                topContainer = recyclerView;
            }
            final RecyclerViewWidthSlideListener slideListener = recyclerView;
            // Sliding up logs Emoji_Tab_Slideup once per gesture and marks the page viewed;
            // sliding down only marks it viewed.
            slideListener.setOnSlideListener(new RecyclerViewWidthSlideListener.OnSlideListener() {
                @Override
                public void onSlideUp() {
                    if (position == 0) {
                        Analytics.logEvent("Emoji_Tab_Slideup",
                                "type", resolveCollection("Recents"));

                        trackPageViewed(slideListener, "Recents");
                    } else {
                        Analytics.logEvent("Emoji_Tab_Slideup",
                                "type", resolveCollection(collections.getName(toCollectionIndex(position))));

                        trackPageViewed(slideListener, collections.getName(toCollectionIndex(position)));
                    }
                }

                @Override
                public void onSlideDown() {
                    if (position == 0) {
                        trackPageViewed(slideListener, "Recents");
                    } else {
                        trackPageViewed(slideListener, collections.getName(toCollectionIndex(position)));
                    }
                }
            });

            container.addView(topContainer);

            // The returned container is the page object that isViewFromObject compares by
            // identity.
            return topContainer;
        }

        private RecyclerViewWidthSlideListener createPageView(ViewGroup container, int pagerPosition, View clearButton) {
            Context ctx = container.getContext();
            Resources res = ctx.getResources();

            RecyclerViewWidthSlideListener recyclerView = new RecyclerViewWidthSlideListener(ctx);
            recyclerView.setAdapter(createPageAdapter(pagerPosition, clearButton));

            // clipToPadding is off below, so items scroll through the padding area instead of
            // being cut at it.
            int padding = res.getDimensionPixelSize(R.dimen.lc);
            int spacing = res.getDimensionPixelSize(R.dimen.lb);
            int columns = 4;

            recyclerView.setLayoutManager(new GridLayoutManager(ctx, columns));
            recyclerView.setPadding(padding, padding, padding, padding);
            recyclerView.setClipToPadding(false);
            recyclerView.addItemDecoration(new GridSpacingDecoration(columns, spacing, false, false));
            return recyclerView;
        }

        private EmojiAdapterBase createPageAdapter(int pagerPosition, View clearButton) {
            EmojiAdapterBase adapter;
            if (pagerPosition == 0) {
                // Kept in recentsAdapter so refreshRecents and onPageSelected can reach the
                // recents grid while its page exists.
                adapter = recentsAdapter = new RecentsAdapter(EmojiActivity.this, clearButton, this);
            } else {
                // Collection pages get the banner at index n - 1; this adapter handles every item
                // click.
                adapter = new EmojiCollectionAdapter(
                        EmojiActivity.this,
                        collections.getBanner(toCollectionIndex(pagerPosition)), this);
            }
            return adapter;
        }

        @Override
        public void destroyItem(final ViewGroup container, int pagerPosition, final Object view) {
            pagerPosition = DefaultHomeChecker.computePosition(rtl, getCount(), pagerPosition);

            // Once the recents page is destroyed its adapter is dropped, so pending refreshes skip
            // it.
            if (pagerPosition == 0) {
                recentsAdapter = null;
            }

            View holderView = (View) view;
            // Every ImageView in the page has its image loader request cleared before the view is
            // removed.
            recycleViews(holderView);

            // Removes the destroyed page object from the set of views that have logged a page
            // view.
            viewedViews.remove(view);
            container.removeView(holderView);
        }

        private void recycleViews(View view) {
            // Depth-first walk: groups recurse into their children, and only ImageView leaves are
            // cleared.
            if (view instanceof ViewGroup) {
                for (int i = 0, il = ((ViewGroup) view).getChildCount(); i < il; i++) {
                    recycleViews(((ViewGroup) view).getChildAt(i));
                }
            } else if (view instanceof ImageView) {
                ImageLoader.with(view.getContext()).clear(view);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Turns a logical page into a collection index. Example: 3 → 2. Zero is the recents page
         * and throws; negative values are returned unchanged.
         */
        int toCollectionIndex(int position) {
            if (position > 0) {
                return --position;
            } else if (position >= 0) {
                throw new IllegalArgumentException("Position " + position + " is for recents tab");
            }
            return position;
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive while a preview or share screen is still being opened are dropped.
            if (clickBlocked) {
                Logger.d(TAG, "Double click, ignore");
                return;
            }

            Context ctx = v.getContext();
            // Grid items carry their Emoji under R.id.a0; views without one are ignored and do not
            // set the block.
            Object tag = v.getTag(R.id.a0);
            if (tag instanceof Emoji) {
                final Emoji emoji = (Emoji) tag;
                if (emoji.isPreviewable) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, EmojiShowActivity.class);
                    intent.putExtra("emoji_info", emoji);
                    // An emoji opened from the recents page is labelled "Recents" instead of its
                    // own collection.
                    intent.putExtra("collection_name", inRecents ? "Recents" : emoji.collection);
                    ctx.startActivity(intent);

                    Analytics.logEvent("Emoji_Magic_view", true);
                    AnalysisTracker.logEvent("Emoji_Function", "Launcher_Emoji_Analysis", "Emoji_Magic_view");
                } else {
                    // Non-previewable emoji are shared through the ad screen when the remote
                    // switch is on, and through the share dialog otherwise.
                    if (RemoteConfig.getBoolean(false, "Application", "NormalAdMainSwitch", "EmojiShare")) {
                        EmojiToShareAdActivity.start(EmojiActivity.this, emoji, resolveCollection(emoji.collection));
                    } else {
                        EmojiShareDialog.show((Activity) ctx, emoji, this);
                    }
                }
                // The block is set in both branches and lifted only by one of the reset paths
                // listed at the field.
                clickBlocked = true;

                trackItemPage(v, emoji);
            }
        }

        /**
         * Climbs the parents to the nearest RecyclerView, the page grid, and marks it viewed under
         * the emoji's collection; it stops without logging at the root.
         */
        private void trackItemPage(View v, Emoji emoji) {
            View current = v;
            while (current != null) {
                if (current instanceof RecyclerView) {
                    trackPageViewed(current, emoji.collection);
                    break;
                }

                ViewParent parent = current.getParent();
                if (parent instanceof View) {
                    current = (View) parent;
                } else {
                    break;
                }
            }
        }

        @Override
        public void unblockClicks() {
            clickBlocked = false;
        }

        /**
         * Order matters: recents is updated first, the send and share events are then logged
         * (attributed to "Recents" while inRecents), and inRecents is cleared last.
         */
        @Override
        public void onShared(final Emoji emoji) {
            addToRecents(emoji);

            Analytics.logEvent("Emoji_Tab_Send", true,
                    "type", resolveCollection(emoji.collection),
                    "name", emoji.name);
            AnalysisTracker.logEvent("Emoji_Function", "Launcher_Emoji_Analysis", "Emoji_Tab_Send");

            Analytics.logEvent("Emoji_Tab_Share_Show", "type",
                    resolveCollection(emoji.collection));

            inRecents = false;
        }

        /**
         * An existing equal entry is removed before the insert, so an emoji appears only once.
         * Example: [b, a] plus a share of a gives [a, b].
         */
        private void addToRecents(Emoji emoji) {
            List<String> recents = prefs.getStringList("recents");
            String item = emoji.toString();
            if (recents.remove(item)) {
                Logger.d(TAG, "Item " + item + " already in recents, moving to first");
            } else {
                Logger.d(TAG, "Adding item " + item + " into recents");
            }
            recents.add(0, item); // Add to first.
            prefs.putStringList("recents", recents);

            // The refresh is posted rather than run inline, so it happens after the current call
            // returns.
            UiDispatcher.post(this::refreshRecents);
        }

        /**
         * Reloads the recents grid from prefs if its page exists. It is deferred while recents is
         * shown or the pager is moving, so the list does not reorder under the user.
         */
        public void refreshRecents() {
            Runnable runnable = () -> {
                if (recentsAdapter != null) {
                    recentsAdapter.refresh();
                }
            };

            // The deferred runnable is run by runPending when the pager settles off recents, when
            // another page is selected while idle, or from flushPending.
            if (inRecents || scrollState != ViewPager.SCROLL_STATE_IDLE) {
                pendingRunnable = runnable;
            } else {
                runnable.run();
            }
        }

        void flushPending() {
            runPending();

            clickBlocked = false;
        }

        void onPauseReset() {
            clickBlocked = false;
        }

        void onResumeReset() {
            clickBlocked = false;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Needs setScrollListener to have been called first, which setupPager does.
            scrollListener.onPageScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            int pagePosition = DefaultHomeChecker.computePosition(rtl, getCount(), position);
            boolean isRecents = (pagePosition == 0);
            // A tap on another tab selects it with no scroll; this runs the deferred refresh in
            // that case, since no idle transition follows.
            if (inRecents && !isRecents && scrollState == ViewPager.SCROLL_STATE_IDLE) {
                runPending();
            }

            // if "recents" tab has no items, track it
            if (recentsAdapter != null && recentsAdapter.getItemCount() == 0) {
                trackPageViewed(pager, "Recents_Empty");
            }

            // For the recents page the name passed is that of the first collection.
            if (pagePosition == 0) {
                trackSlide(position, collections.getName(0));
            } else {
                trackSlide(position, collections.getName(toCollectionIndex(pagePosition)));
            }

            // Updated only after the checks above, which still need the previous value.
            inRecents = isRecents;

            slideCount++;
            // Every second selection is logged: the 2nd, the 4th and so on.
            if (slideCount % 2 == 0) {
                Statistics.logSlide("emoji_slide");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Only a change from moving to idle counts, and only off recents; while on
                    // recents the refresh keeps waiting.
                    if (scrollState != ViewPager.SCROLL_STATE_IDLE && !inRecents) {
                        runPending();
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // The drag start records the page selected before the drag, which trackSlide
                    // compares with the new page.
                    dragStartPosition = lastPosition;
                    break;
            }
            // Stored last, so the idle check above sees the previous state.
            scrollState = state;
        }

        private void runPending() {
            if (pendingRunnable != null) {
                // The field is cleared before running, so one request runs only once.
                Runnable runnable = pendingRunnable;
                pendingRunnable = null;
                runnable.run();
            }
        }

        void trackPageViewed(View view, String name) {
            // Each view logs Emoji_Tab_PageViewed and the SetAsHomeStats page view at most once
            // while it stays in the set.
            if (!viewedViews.contains(view)) {
                viewedViews.add(view);
                Analytics.logEvent("Emoji_Tab_PageViewed", "type", resolveCollection(name));
                SetAsHomeStats.logPageViewed();
            }
        }

        private void trackSlide(int position, String collectionName) {
            // A slide-left is counted only when the new page is one past the page where the drag
            // began. A drag is required because dragStartPosition is set only on
            // SCROLL_STATE_DRAGGING. A move of exactly one back from the drag start logs nothing.
            // Any other change, including tab taps, logs slide-other.
            if (position == lastPosition + 1 && dragStartPosition == lastPosition) {
                Analytics.logEvent("Emoji_Tab_Slideleft", "type", collectionName);

                SetAsHomeStats.logSlideLeft();

            } else if (position != lastPosition - 1 || dragStartPosition != lastPosition) {
                SetAsHomeStats.logSlideOther();
            }

            // Updated after both checks, which compare against the previous selection.
            lastPosition = position;
        }

        /**
         * The names "Recents" and "Recents_Empty" pass through unchanged. Any other name becomes
         * "Recents" while the recents page is selected, so actions taken there are counted under
         * recents.
         */
        private String resolveCollection(String orig) {
            String ret;
            switch (orig) {
                case "Recents":
                case "Recents_Empty":
                    ret = orig;
                    break;
                default:
                    if (inRecents) {
                        ret = "Recents";
                    } else {
                        ret = orig;
                    }
                    break;
            }

            return ret;
        }

        /**
         * Must be set before the pager first scrolls, because onPageScrolled calls the listener
         * without a null check.
         */
        public void setScrollListener(PageScrollListener listener) {
            scrollListener = listener;
        }
    }
}
