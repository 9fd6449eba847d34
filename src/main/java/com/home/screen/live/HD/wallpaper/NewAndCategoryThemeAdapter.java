/*
 * Feeds a RecyclerView with online themes, native ad rows mixed in among them and, on page type 1,
 * a trailing footer row. populateData reads the host's theme list once the online config is
 * present. It filters that list by the saved top id and, on page type 2, by category membership
 * and order, and it resets all ad bookkeeping. As theme rows are bound, onBindViewHolder decides
 * when to request an ad; scheduleAdLoad reuses a pending ad or fetches one, and insertAd places it
 * after the last bound theme, at least adStep rows past the previous ad. Action buttons install,
 * apply or show the current theme, and applying waits for the customize service when it is not yet
 * connected.
 */
package com.home.screen.live.HD.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.fenrarex.launcher.customize.activity.ThemeOnlineActivity;
import com.themelab.launcher.ICustomizeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.appcloudbox.ads.base.ContainerView.AcbNativeAdIconView;
import net.appcloudbox.ads.base.ContainerView.AcbNativeAdPrimaryView;

public class NewAndCategoryThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, CustomizeServiceListener, EventObserver {
    private Context context;
    private LayoutInflater inflater;
    private CustomizeServiceProvider host;

    private String category;
    /**
     * Rows in display order: a ThemeInfo for each theme, an AdLoader for each ad and an Integer
     * for the page-type-1 footer; getItemViewType tells them apart by class.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Page type 1 is the new-themes page, with a footer row and new badges; page type 2 is the
     * category page, filtered and sorted by category.
     */
    private int pageType = 1;
    /**
     * Number of newest themes shown above the saved top id when an operation plan exists; it falls
     * back to 2 when the config gives zero or less.
     */
    private int initialLimit = 2;
    /**
     * Saved id of the newest theme already shown; a stored -1 means none was saved, so the config
     * default is used instead.
     */
    private int topId;
    /**
     * Set when apply is tapped before the customize service is connected, so that
     * onServiceConnected finishes the apply.
     */
    private boolean applyPending = false;
    private int defaultTopId;
    private Handler handler = new Handler();
    private boolean adEnabled;
    /**
     * Ads that were fetched but found no slot, kept for a later insert attempt.
     */
    private ArrayList<AdLoader> pendingAds = new ArrayList<>();
    /**
     * Ads currently in items; their count also caps further ad requests in onBindViewHolder.
     */
    private ArrayList<AdLoader> shownAds = new ArrayList<>();
    private NativeAdFetcher adFetcher;
    /**
     * First list index an ad may take, and the minimum number of rows between ads; both are read
     * from remote config only when ads are switched on.
     */
    private int adStartIndex;
    private int adStep = 1;
    /**
     * Index of the latest inserted ad, or -1 before any ad has been inserted.
     */
    private int adPosition = -1;
    /**
     * Number of ad fetches in flight; binding stops requesting ads once it reaches 3.
     */
    private int adLoadingCount;
    /**
     * Highest position of a bound theme row; insertAd puts the next ad just after it.
     */
    private int lastBoundPosition;
    /**
     * Number of ads inserted since the last populateData; each new ad stamps this value into
     * adMarkers.
     */
    private int insertCount;
    /**
     * Kept parallel to items: for each row, it holds the number of ads inserted at or before that
     * row. onBindViewHolder subtracts this from the position to get the index among themes only.
     */
    private List<Integer> adMarkers = new ArrayList<>();
    /**
     * Theme whose apply button was tapped last; applyTheme reads its package.
     */
    private ThemeInfo pendingTheme;
    /**
     * TYPE_BOTTOM's value is also the Integer stored in items as the footer row.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_BOTTOM = 2;

    /**
     * Registers for config changes and for the activity's destroy event; the destroy event removes
     * this observer again.
     */
    public NewAndCategoryThemeAdapter(Context context, int pageType) {
        this.context = context;
        // The context must implement CustomizeServiceProvider, or this cast throws
        // ClassCastException.
        host = (CustomizeServiceProvider) context;
        this.inflater = LayoutInflater.from(this.context);
        EventBus.addObserver("customize_config_changed", this);
        EventBus.addObserver("notification_customize_activity_onDestroy", this);
        this.pageType = pageType;
    }

    /**
     * Read only by filterThemes on page type 2, so a new category takes effect on the next
     * populateData.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void onServiceConnected(ICustomizeService service) {
        // Rebuilds the list once the service connects, then completes an apply that was waiting
        // for the service.
        populateData();
        if (applyPending) {
            applyTheme();
        }
    }

    /**
     * Cancels the latest fetch and releases every ad shown in the list. Pending ads are kept for
     * reuse unless the host is ad-free, in which case they are released too.
     */
    public void releaseAds() {
        if (adFetcher != null) {
            adFetcher.cancel();
        }
        for (AdLoader adLoader : shownAds) {
            if (adLoader != null) {
                adLoader.release();
            }
        }
        shownAds.clear();
        if (getCustomizeHost().isAdFree()) {
            for (AdLoader adLoader : pendingAds) {
                if (adLoader != null) {
                    adLoader.release();
                }
            }
            pendingAds.clear();
        }
    }

    /**
     * The activity behind context must implement CustomizeHost; it supplies the theme list and the
     * ad-free flag.
     */
    private CustomizeHost getCustomizeHost() {
        return (CustomizeHost) ActivityUtils.getActivity(context);
    }

    public void populateData() {
        TraceLog.beginSection("NewAndCategoryThemeAdapter#populateData");
        try {
            // With an empty online config, the current rows stay exactly as they are.
            if (!isConfigReady()) {
                return;
            }

            // All ads are dropped and the ad positions are reset, because the old indexes no
            // longer match the new rows; ad insertion then starts again from the top.
            releaseAds();
            items.clear();
            adMarkers.clear();
            insertCount = 0;
            adPosition = -1;
            lastBoundPosition = 0;

            List<ThemeInfo> themes = getCustomizeHost().getThemes();
            ArrayList<ThemeInfo> filterThemes = new ArrayList<>(themes.size()/2);
            filterThemes(themes, filterThemes);
            items.addAll(filterThemes);

            switch (pageType) {
                case 1:
                    items.add(TYPE_BOTTOM);
                    break;
                case 2:
                    break;
                default:
            }

            // One zero marker is added per row: with no ads yet, each row's theme-only index
            // equals its position.
            for (int i = 0; i < items.size(); i++) {
                adMarkers.add(i, 0);
            }

            notifyDataSetChanged();
        } finally {
            TraceLog.endSection();
        }
    }

    /**
     * Besides checking the config, this loads the top id and ad settings, so every populateData
     * refreshes them.
     */
    private boolean isConfigReady() {
        if (ThemeConfig.getOnlineConfig().isEmpty()) {
            Logger.w("NewAndCategoryThemeAdapter", "Error getting online theme configuration.");
            return false;
        }
        loadTopIdConfig();
        loadAdConfig();
        return true;
    }

    private void loadTopIdConfig() {
        topId = AppPrefs.getInstance().getInt("theme_top_id", -1);
        if (topId == -1) {
            topId = ThemeConfig.getDefaultTopId();
        }
        initialLimit = ThemeConfig.getNewThemeCount();
        if (initialLimit <= 0) {
            initialLimit = 2;
        }
    }

    private void loadAdConfig() {
        // When ads are off, adStartIndex and adStep keep their earlier values, but no ads are
        // requested because binding checks adEnabled first.
        adEnabled = RemoteConfig.getBoolean(false, ConfigKeys.getRoot(), "Theme", "AdSwitch");
        if (adEnabled) {
            adStartIndex = RemoteConfig.getInt(2, ConfigKeys.getRoot(), "Theme", "StartIndex");
            adStep = RemoteConfig.getInt(3, ConfigKeys.getRoot(), "Theme", "AdStep");
        }
    }

    /**
     * Returns the SparseArray index (not the key) of the first entry equal to name, or -1 if there
     * is none; it does a linear scan on each call.
     */
    private int indexOfCategory(SparseArray<String> categories, String name) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.valueAt(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first theme's id is used as the newest id. Example: saved topId 100, initialLimit 2,
     * first id 105. With an operation plan displayTopId is min(102, 105) = 102 and addTop is 2;
     * without one, displayTopId is 105 and addTop is 5.
     */
    private void filterThemes(List<ThemeInfo> themes, List<ThemeInfo> filterThemes) {
        // Null or empty input leaves filterThemes empty and logs nothing.
        if (themes != null && !themes.isEmpty()) {
            int topId = themes.get(0).id;
            boolean showUpdatePoint = false;
            // A top id of zero or less never shows the update point.
            if (this.topId > 0 && (topId > this.topId)) {
                showUpdatePoint = true;
            }
            boolean hasOperationPlan = ThemeState.hasOperationPlan();
            int displayTopId = hasOperationPlan ? this.topId + initialLimit : topId;
            displayTopId = Math.min(displayTopId, topId);
            int addTop = displayTopId - this.topId;

            for (ThemeInfo theme : themes) {
                // Themes with ids at or below zero, or above displayTopId, are hidden; with an
                // operation plan this holds back newer themes beyond initialLimit.
                if (theme.id <= displayTopId && theme.id > 0) {
                    filterThemes.add(theme);
                }
            }
            switch (pageType) {
                case 1:
                    if (showUpdatePoint) {
                        // Without an operation plan, only the first initialLimit rows are checked.
                        // Example: saved top id 100, newest 105, no plan, initialLimit 2: only the
                        // first two rows can get badge 2, even though ids up to 105 are new.
                        int showNewPointCount = hasOperationPlan ? addTop : initialLimit;
                        List<String> uuids = AppPrefs.getInstance(AppContext.PREFS_EMOJI).getStringList("new_theme_update_id");
                        // Of the newest themes above the saved top id, those whose package is
                        // already in the clicked list keep their badge type; the rest get the
                        // "new" badge (type 2).
                        for (int i = 0; i < Math.min(showNewPointCount, filterThemes.size()); i++) {
                            ThemeInfo theme = filterThemes.get(i);
                            boolean needUpdate = true;
                            for (String uuid : uuids) {
                                if (uuid.equals(theme.packageName)) {
                                    needUpdate = false;
                                    break;
                                }
                            }
                            if (needUpdate && theme.id > this.topId) {
                                theme.badgeType = 2;
                            }
                        }
                        // The top id is saved once newer themes are listed, so the next load
                        // counts from the new top.
                        if (addTop > 0) {
                            // saveTopId itself ignores an id that is not above the saved one.
                            saveTopId(filterThemes.get(0).id);
                        }
                    }
                    break;

                case 2:
                    // Keys give the category order and values are package names.
                    SparseArray<String> categories = ThemeCategory.parse(ThemeConfig.getCategoryConfig(category)).themes;
                    // remove items that not belong to the category
                    for (int i = filterThemes.size() - 1; i >= 0; i--) {
                        // Walking backwards keeps remove(i) from shifting entries that have not
                        // been visited yet.
                        if (indexOfCategory(categories, filterThemes.get(i).packageName) < 0) {
                            filterThemes.remove(i);
                        }
                    }
                    // sort by the category order
                    Collections.sort(filterThemes, (a, b) -> {
                        // After the removal above, every remaining theme is in categories, so
                        // neither index is -1 here.
                        int aIndex = indexOfCategory(categories, a.packageName);
                        int bIndex = indexOfCategory(categories, b.packageName);
                        // Compares keys by subtraction: keys 3 and 7 give -4, so the theme with
                        // key 3 comes first.
                        return categories.keyAt(aIndex) - categories.keyAt(bIndex);
                    });
                    break;
            }


            Logger.d("NewAndCategoryThemeAdapter", "Total themes size: " + themes.size() + "; Filter themes size: " + filterThemes.size() + ", hasNew: " + showUpdatePoint + ", old top Id : " + this.topId + ", default top id : " + defaultTopId);
        }
    }

    /**
     * Refuses any id that is not above the current top, so the saved value only grows; it also
     * records when the top id was updated.
     */
    private void saveTopId(int topId) {
        String hint = "Add new theme, save topId :" + topId + "; Original topId : " + this.topId;
        Logger.d("NewAndCategoryThemeAdapter", hint);
        if (topId <= this.topId) {
            Logger.w("NewAndCategoryThemeAdapter", "Theme new top id should larger than old one.\n" + hint);
            return;
        }
        AppPrefs.getInstance().putInt("theme_top_id", topId);
        AppPrefs.getInstance().putLong("theme_top_update_time", System.currentTimeMillis());
        // The new themes are shown now: the theme item's "+1" goes.
        ThemeStore.setHasNewThemes(false);
    }

    private void scheduleAdLoad() {
        // Posted to the handler so the list changes after the current bind pass, not during it,
        // since RecyclerView rejects notify calls while it computes a layout.
        handler.post(() -> {
            // remove expired ads
            for (int i = 0; i < pendingAds.size(); i++) {
                if (pendingAds.get(i).isExpired()) {
                    pendingAds.remove(i).release();
                    // The i-- makes the loop revisit the slot that the next ad moved into after
                    // the removal.
                    i--;
                }
            }
            if (!pendingAds.isEmpty()) {
                // A stored ad is tried first; insertAd removes it from pendingAds only if it finds
                // a slot.
                insertAd(true, pendingAds.get(0));
            } else {
                // Counted before the fetch and undone in onFinished, which keeps concurrent
                // fetches under the limit checked in onBindViewHolder.
                adLoadingCount++;
                adFetcher = NativeAdManager.getInstance().createFetcher(AdPlacementKeys.WALLPAPER_THEME);
                adFetcher.load(1, new NativeAdFetcher.Callback() {
                    @Override
                    public void onAdsReceived(NativeAdFetcher fetcher, List<AdLoader> list) {
                        // An empty result or an ad-free host counts as a missed ad chance, and any
                        // unused ad is released.
                        if (list.isEmpty()) {
                            reportAdShown(false);
                        } else if (getCustomizeHost().isAdFree()) {
                            list.get(0).release();
                            reportAdShown(false);
                        } else {
                            reportAdShown(true);
                            AdLoader adLoader = list.get(0);
                            // If no slot is found, insertAd stores this ad in pendingAds.
                            insertAd(false, adLoader);
                            Analytics.logEvent("WallpaperThemeAds_Shown", "Type", "ThemeList");
                        }
                    }

                    @Override
                    public void onFinished(NativeAdFetcher fetcher, AdError error) {
                        adLoadingCount--;
                        // Clamped so that an extra finish callback never drives the count below
                        // zero.
                        if (adLoadingCount < 0) {
                            adLoadingCount = 0;
                        }
                    }
                });
            }
        });
    }

    /**
     * Records whether this ad opportunity produced an ad, both for the placement record and for
     * two analytics events.
     */
    void reportAdShown(boolean shown) {
        AdRecord.setAdChance(AdPlacementKeys.WALLPAPER_THEME, shown);
        AnalysisTracker.logEvent("Launcher_AdChance_Viewed_In_App", "Wallpaper", String.valueOf(shown));
        Analytics.logEvent("ThemeAndWallpaperAdAnalysis", "ad_show_from", "ThemeList_" + shown);
    }

    /**
     * Picks the slot right after the last bound theme if at least adStep rows were bound past the
     * previous ad; otherwise the slot is adStep rows past the previous ad, and never before
     * adStartIndex. Example with adStep 3 and adStartIndex 2: adPosition -1 and lastBoundPosition
     * 5 give slot 6. Later, lastBoundPosition 7 gives 7-6=1, which is less than 3, so the slot is
     * 6+3+1=10.
     */
    private void insertAd(boolean fromPending, AdLoader adLoader) {
        boolean isSuccess = false;
        if (lastBoundPosition - adPosition >= adStep) {
            adPosition = lastBoundPosition + 1;
        } else {
            adPosition += adStep + 1;
        }
        if (adPosition < adStartIndex) {
            adPosition = adStartIndex;
        }
        // A slot equal to the size appends the ad at the end.
        if (adPosition <= items.size()) {
            // The row before the slot must be a theme, so an ad never follows another ad or the
            // footer.
            if (adPosition == 0 || items.get(adPosition - 1) instanceof ThemeInfo) {
                items.add(adPosition, adLoader);
                updateAdMarkers();
                isSuccess = true;
            }
        } else {
            // Past the end, the ad is appended instead, but only when the last row is a theme;
            // with the footer last, it is not placed.
            if (items.get(items.size() - 1) instanceof ThemeInfo) {
                items.add(adLoader);
                adPosition = items.size() - 1;
                updateAdMarkers();
                isSuccess = true;
            }
        }
        if (isSuccess) {
            adLoader.setAdClickListener(clickedAd -> Analytics.logEvent("WallpaperThemeAds_Clicked_In_App", "Type", "Theme"));
            // The ad row is inserted and every row from it to the end is rebound, so position tags
            // and lastBoundPosition are updated.
            notifyItemInserted(adPosition);
            notifyItemRangeChanged(adPosition, getItemCount() - adPosition);
            // Removed by identity, since the loader that was tried is the one to drop.
            if (fromPending) {
                for (int i = 0; i < pendingAds.size(); i++) {
                    if (pendingAds.get(i) == adLoader) {
                        pendingAds.remove(i);
                        break;
                    }
                }
            }
            shownAds.add(adLoader);
        } else {
            // A freshly fetched ad that found no slot is kept for later; a pending ad is already
            // stored.
            if (!fromPending) {
                pendingAds.add(adLoader);
            }
        }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row object's class decides the type: ThemeInfo is content, Integer is the footer,
        // and anything else is an ad.
        Object obj = items.get(position);
        if (obj instanceof ThemeInfo) {
            return TYPE_CONTENT;
        } else if (obj instanceof Integer) {
            return TYPE_BOTTOM;
        }
        return TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View itemView = inflater.inflate(com.home.sms.messages.emoji.R.layout.rg, parent, false);
            ThemeViewHolder themeHolder = new ThemeViewHolder(itemView);
            ImagePressListener touchTransform = new ImagePressListener(themeHolder.primaryImage);
            itemView.setOnTouchListener(touchTransform);
            themeHolder.actionText.setTypeface(FontManager.getTypeface(FontManager.FontType.CUSTOM_FONT_SEMIBOLD));
            return themeHolder;
        } else if (viewType == TYPE_BOTTOM) {
            View itemView = inflater.inflate(com.home.sms.messages.emoji.R.layout.rf, parent, false);
            return new BottomViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(com.home.sms.messages.emoji.R.layout.rd, parent,false);
            // The ad row's itemView is this container; AdViewHolder adds the ad view into it.
            LinearLayout containerView = (LinearLayout) inflater.inflate(com.home.sms.messages.emoji.R.layout.rc, parent, false);
            AdViewHolder adHolder = new AdViewHolder(containerView, itemView);
            adHolder.actionView.setTypeface(FontManager.getTypeface(FontManager.FontType.CUSTOM_FONT_SEMIBOLD));
            return adHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Ad and footer rows return early, so they never move lastBoundPosition or trigger ad
        // loading.
        if (viewType == TYPE_AD) {
            AdLoader adLoader = (AdLoader) items.get(position);
            adLoader.setShowing(true);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            adViewHolder.adView.fillAd(adLoader, null);
            return;
        } else if (viewType == TYPE_BOTTOM) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // The footer switches to theme tab 2 through the event bus; its analytics event is
            // logged on every bind of the footer.
            bottomViewHolder.itemView.setOnClickListener(view -> {
                Event event = new Event();
                event.putInt("theme_tab", 2);
                EventBus.post("theme_tab_change", event);
            });
            Analytics.logEvent("Theme_Page_Bottom", "type", "New");
            return;
        }

        // Only grows, so scrolling back up never pulls the next ad slot upward.
        lastBoundPosition = Math.max(lastBoundPosition, position);
        StringBuilder iconUrl = new StringBuilder();
        StringBuilder primaryUrl = new StringBuilder();
        StringBuilder titleContent = new StringBuilder();
        StringBuilder bodyContent = new StringBuilder();

        ThemeInfo themeItem = (ThemeInfo) items.get(position);
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
        iconUrl.append(themeItem.iconUrl);
        primaryUrl.append(themeItem.bannerUrl);
        titleContent.append(themeItem.name);
        bodyContent.append(themeItem.description);
        bindActionButton(themeItem, themeViewHolder.actionText);
        // onClick reads this position tag to find the theme; rebinding after an ad insert
        // refreshes it.
        themeViewHolder.itemView.setOnClickListener(this);
        themeViewHolder.itemView.setTag(position);
        Drawable badgeDrawable = getBadgeDrawable(themeItem);
        ImageView coverImage = themeViewHolder.coverImage;
        // Cleared first so a recycled holder does not show the previous theme's badge while the
        // banner loads.
        coverImage.setImageDrawable(null);

        // Featured takes precedence over live; a theme that is neither hides the marker image.
        if (themeItem.isFeatured()) {
            themeViewHolder.adChoiceImage.setImageResource(com.home.sms.messages.emoji.R.drawable.ajg);
            themeViewHolder.adChoiceImage.setVisibility(View.VISIBLE);
        } else if (themeItem.isLive()) {
            themeViewHolder.adChoiceImage.setImageResource(com.home.sms.messages.emoji.R.drawable.ak1);
            themeViewHolder.adChoiceImage.setVisibility(View.VISIBLE);
        } else {
            themeViewHolder.adChoiceImage.setVisibility(View.GONE);
        }

        // PREFER_RGB_565 decodes without alpha at two bytes per pixel. The badge appears only once
        // the banner bitmap arrives, faded in over 550 ms; a null bitmap leaves the cover empty.
        ImageLoader.with(holder.itemView.getContext()).asBitmap().load(primaryUrl.toString())
                .placeholder(com.home.sms.messages.emoji.R.drawable.ajm).error(com.home.sms.messages.emoji.R.drawable.ajl)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(new ImageViewTarget<Bitmap>(themeViewHolder.primaryImage) {
                    @Override
                    public void setResource(Bitmap resource) {
                        onBitmapReady(resource);
                    }

                    protected void onBitmapReady(Bitmap resource) {
                        if (resource != null) {
                            themeViewHolder.primaryImage.setImageBitmap(resource);
                            coverImage.setImageDrawable(badgeDrawable);
                            fadeIn(coverImage, 550);
                        }
                    }
                });

        ImageLoader.with(holder.itemView.getContext()).asBitmap().load(iconUrl.toString())
                .placeholder(com.home.sms.messages.emoji.R.drawable.ak0).format(DecodeFormat.PREFER_RGB_565)
                .error(com.home.sms.messages.emoji.R.drawable.ajz).transition(BitmapTransitionOptions.withCrossFade(550))
                .into(themeViewHolder.iconImage);
        themeViewHolder.loaded = false;

        // set text
        themeViewHolder.titleText.setText(titleContent.toString());
        // Other page types leave the body and badge views as the recycled holder had them.
        switch (pageType) {
            case 1:
            case 2:
                themeViewHolder.bodyText.setVisibility(View.VISIBLE);
                themeViewHolder.bodyText.setText(bodyContent.toString());
                themeViewHolder.badgeView.setVisibility(View.GONE);
                break;
        }
        // Requests an ad when this row's theme-only index is one past a multiple of adStep+1 and
        // fewer ads are shown than that block number. Example with adStep 3 and no ads: position 1
        // gives 1%4=1 and 0<1, so an ad loads; position 5 gives 1 and 0<2, so one loads; position
        // 3 gives 3, so none loads.
        if (adEnabled && adLoadingCount < 3 && position > adPosition) {
            if ((position - adMarkers.get(position)) % (adStep + 1) == 1 && shownAds.size() < (position / (adStep + 1) + 1)) {
                scheduleAdLoad();
            }
        }
    }



    private void fadeIn(View view, int duration) {
        if (view != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.f, 1.f);
            fadeIn.setDuration(duration);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(fadeIn);
        }
    }

    /**
     * Inserts a marker for the new ad row so adMarkers stays aligned with items, then stamps the
     * new ad count on it and every later row. Example: a first ad at 6 gives rows 6 onward the
     * value 1; a second ad at 10 gives rows 10 onward the value 2, while rows 6 to 9 keep 1.
     */
    private void updateAdMarkers() {
        insertCount++;
        adMarkers.add(adPosition, insertCount);
        for (int i = adPosition + 1; i < adMarkers.size(); i++) {
            adMarkers.set(i, insertCount);
        }
    }

    @SuppressLint("RestrictedApi")
    private Drawable getBadgeDrawable(ThemeInfo themeItem) {
        Drawable badgeDrawable = null;
        switch (themeItem.badgeType) {
            case 1:
                badgeDrawable = AppCompatDrawableManager.get()
                        .getDrawable(context, com.home.sms.messages.emoji.R.drawable.ajh);
                break;

            case 2:
                badgeDrawable = AppCompatDrawableManager.get()
                        .getDrawable(context, com.home.sms.messages.emoji.R.drawable.aji);
                break;
        }
        return badgeDrawable;
    }

    private void bindActionButton(ThemeInfo themeItem, TextView actionButton) {
        ThemeStatus status = getThemeStatus(themeItem);
        // Re-enabled first, because a recycled button may have been disabled by CURRENT_NONE.
        actionButton.setEnabled(true);
        switch (status) {
            case INSTALL:
                bindInstallButton(themeItem, actionButton);
                break;

            case READY:
                actionButton.setText(context.getString(com.home.sms.messages.emoji.R.string.l4));
                actionButton.setOnClickListener(view -> {
                    // Stored before the service check so that applyTheme applies this theme,
                    // whether it runs now or after onServiceConnected.
                    pendingTheme = themeItem;
                    if (host.getCustomizeService() == null) {
                        applyPending = true;
                        // Asks the activity to bind the service; applyPending makes
                        // onServiceConnected finish the apply.
                        EventBus.post("notification_bind_customize_activity_customize_service");
                    } else {
                        applyTheme();
                    }
                });
                break;

            case CURRENT_NONE:
                actionButton.setText(context.getString(com.home.sms.messages.emoji.R.string.tv));
                actionButton.setEnabled(false);
                break;

            // Any other status, including UNSUPPORTED, only logs and keeps the text the recycled
            // button already had.
            default:
                Logger.w("Theme", "Invalid status of theme");
                break;
        }
    }

    /**
     * Opens the store page for the package and logs the click with its source.
     */
    private void bindInstallButton(ThemeInfo themeItem, TextView installBtn) {
        String packageName = themeItem.packageName;
        installBtn.setText(context.getString(com.home.sms.messages.emoji.R.string.a27));
        installBtn.setOnClickListener(view -> {
            Analytics.logEvent("Theme_List_InstallBtnClicked", "From", "Page" + pageType);
            MarketUtils.openMarket(packageName);
            reportThemeClick(packageName);
        });
    }

    /**
     * A theme that is not installed gets INSTALL; an installed theme that is current gets
     * CURRENT_NONE, which disables the button; any other theme gets READY.
     */
    private ThemeStatus getThemeStatus(ThemeInfo param) {
        if (!DefaultHomeChecker.isInstalled(param.packageName)) {
            return ThemeStatus.INSTALL;
        }
        return ThemeState.getCurrentTheme().equals(param.packageName)
                ? ThemeStatus.CURRENT_NONE : ThemeStatus.READY;
    }

    /**
     * Needs pendingTheme to be set by a READY button. The callback rebuilds the list so the
     * buttons reflect the new current theme, then starts the launcher flow only when the result is
     * not a failure.
     */
    private void applyTheme() {
        applyPending = false;
        Analytics.logEvent("Theme_List_ApplyBtnClicked", "From", "Page" + pageType);
        ThemeApplier.with(context).setService(host.getCustomizeService())
                .setCallback((uri, intent) -> {
                    populateData();
                    if (!ApplyResults.isFailed(uri)) {
                        LauncherIntents.start(context, "apply_theme_or_wallpaper", 1);
                    }
                })
                .apply(pendingTheme.packageName);
    }

    @Override
    public void onClick(View view) {
        // Only views with id a_0 are handled; theme rows carry their bound position as the tag.
        switch (view.getId()) {
            case com.home.sms.messages.emoji.R.id.a_0:
                int position = (int) view.getTag();
                ThemeInfo themeItem = (ThemeInfo) items.get(position);
                Analytics.logEvent("Theme_List_Banner_Clicked", "From", "Page" + pageType);
                // Clearing a new badge on page 1 also records the package in the clicked list, so
                // filterThemes does not badge it again.
                if (pageType == 1 && themeItem.badgeType == 2) {
                    themeItem.badgeType = 0;
                    notifyItemChanged(position);
                    List<String> uuids = AppPrefs.getInstance(AppContext.PREFS_EMOJI).getStringList("new_theme_update_id");
                    uuids.add(themeItem.packageName);
                    AppPrefs.getInstance(AppContext.PREFS_EMOJI).putStringList("new_theme_update_id", uuids);
                }
                String type = pageType == 2 ? "Categories" : "New";
                context.startActivity(ThemeOnlineActivity.getLaunchIntent(context, themeItem.packageName, type));
                reportThemeClick(themeItem.packageName);
                break;
        }
    }

    /**
     * A click within 5 minutes (300000 ms) of the saved entry click time is credited to AppDrawer.
     * Otherwise it is credited to the page, or to an empty source for other page types.
     */
    private void reportThemeClick(String themeName) {
        String from = "";
        long entryTime = AppPrefs.getInstance().getLong("theme_entry_click_time", 0L);
        if (System.currentTimeMillis() - entryTime <= 5 * 60 * 1000) {
            from = "AppDrawer";
        } else {
            switch (pageType) {
                case 1:
                    from = "New";
                    break;
                case 2:
                    from = "Categories";
                    break;
            }
        }
        ThemeClickLogger.log(themeName, from);
    }

    @Override
    public void onEvent(String key, Event event) {
        switch (key) {
            case "customize_config_changed":
                populateData();
                break;

            case "notification_customize_activity_onDestroy":
                // Once the activity is destroyed, this stops further bus callbacks, including
                // config-change rebuilds.
                EventBus.removeObserver(this);
                break;
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the inflated ad layout in a ThemeAdContainerView, hands it each sub-view, then adds it
     * to the container that becomes itemView.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        TextView actionView;
        ThemeAdContainerView adView;

        AdViewHolder(ViewGroup parent, View viewList) {
            super(parent);
            adView = new ThemeAdContainerView(parent.getContext());
            adView.addContentView(viewList);
            AcbNativeAdIconView iconView = ViewUtils.findViewById(viewList, com.home.sms.messages.emoji.R.id.a_3);
            adView.setAdIconView(iconView);
            TextView titleView = ViewUtils.findViewById(viewList, com.home.sms.messages.emoji.R.id.nh);
            adView.setAdTitleView(titleView);
            TextView bodyView = ViewUtils.findViewById(viewList, com.home.sms.messages.emoji.R.id.ay8);
            bodyView.setAlpha(0.5f);
            adView.setAdBodyView(bodyView);
            AcbNativeAdPrimaryView primaryView = ViewUtils.findViewById(viewList, com.home.sms.messages.emoji.R.id.a_1);
            primaryView.setImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
            adView.setAdPrimaryView(primaryView);
            actionView = ViewUtils.findViewById(viewList, com.home.sms.messages.emoji.R.id.a_4);
            adView.setAdActionView(actionView);
            FrameLayout choiceLayout = ViewUtils.findViewById(viewList, com.home.sms.messages.emoji.R.id.azg);
            adView.setAdChoiceView(choiceLayout);
            adView.bindViews();
            parent.addView(adView);
        }
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows RecyclerView.ViewHolder.itemView with the same view.
         */
        View itemView;
        ImageView primaryImage;
        ImageView iconImage;
        TextView titleText;
        TextView bodyText;
        TextView actionText;
        View badgeView;
        ImageView adChoiceImage;
        TextView badgeText;
        ImageView coverImage;
        boolean loaded = true;

        ThemeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            primaryImage = itemView.findViewById(com.home.sms.messages.emoji.R.id.a_1);
            iconImage = itemView.findViewById(com.home.sms.messages.emoji.R.id.a_3);
            titleText = itemView.findViewById(com.home.sms.messages.emoji.R.id.nh);
            bodyText = itemView.findViewById(com.home.sms.messages.emoji.R.id.ay8);
            actionText = itemView.findViewById(com.home.sms.messages.emoji.R.id.a_4);
            adChoiceImage = itemView.findViewById(com.home.sms.messages.emoji.R.id.azg);
            coverImage = itemView.findViewById(com.home.sms.messages.emoji.R.id.b2d);
            badgeView = itemView.findViewById(com.home.sms.messages.emoji.R.id.b2e);
            badgeText = itemView.findViewById(com.home.sms.messages.emoji.R.id.b2f);
        }
    }

    /**
     * Button state for a theme row; getThemeStatus returns only the first three values.
     */
    public enum ThemeStatus {
        CURRENT_NONE, READY, INSTALL, UNSUPPORTED
    }
}
