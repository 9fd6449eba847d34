package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acb.gamecenter.Game;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenrarex.launcher.desktop.minusone.MinusOneMessageView;
import com.home.sms.messages.emoji.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen. Its pages sit side by side: the minus-one page (when enabled) left of the
 * desktop, which shows the built-in features whose screens this app has. Above the pages lie the
 * overlay layer (desktop tips, ad loading views) and the welcome layer, where the first-run welcome
 * puts its pages.
 */
public class Launcher extends Activity implements WelcomeHost {
    private static final String TAG = "Launcher";

    /** Sent after a desktop item is launched; extra "intent" holds the launched intent as a URI. */
    public static final String ACTION_LAUNCH = "com.android.launcher3.action.LAUNCH";
    public static final String PERMISSION_RECEIVE_LAUNCH_BROADCASTS =
            "com.fenrarex.launcher.permission.RECEIVE_LAUNCH_BROADCASTS";
    /** Extra of the "Messages" shortcut (LauncherExtension): open on the minus-one page. */
    public static final String EXTRA_SNAP_TO_MINUS_ONE_PAGE = "snap_to_minus_one_page";
    /** Request code of the set-as-default-home attempts made from the Launcher. */
    public static final int REQUEST_SET_DEFAULT_HOME = 1102;

    private static final int DESKTOP_COLUMNS = 4;
    private static final int SCROLL_DURATION = 400;
    private static final int TILE_ICON_DP = 56;

    private static WeakReference<Launcher> current = new WeakReference<>(null);

    private final Settings settings = new Settings();
    private final ShortcutInstaller shortcutInstaller = new ShortcutInstaller();
    private final List<View> pages = new ArrayList<>();
    private final SparseArray<View> featureViews = new SparseArray<>();

    private FrameLayout rootView;
    private ViewPager pager;
    private FrameLayout minusOneContainer;
    private MinusOnePage minusOnePage;
    private MinusOneMessageView minusOneView;
    private GridLayout desktop;
    private LinearLayout pageIndicator;
    private FrameLayout overlayLayer;
    private FrameLayout welcomeLayer;
    private WelcomeScreen welcome;
    private DesktopTipsController desktopTipsController;
    private boolean welcomeRunning;
    private boolean paused = true;
    private boolean interactive = true;
    private boolean desktopBound;
    private boolean setDefaultPending;
    private boolean dragged;

    /**
     * The Launcher the context belongs to; for any other context, the Launcher that runs, or
     * null when none does.
     */
    public static Launcher getInstance(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Launcher) {
                return (Launcher) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return current.get();
    }

    public static Launcher get(Context context) {
        return getInstance(context);
    }

    /** True while a Launcher is in front and shows its desktop page with nothing over it. */
    public static boolean isDesktop() {
        Launcher launcher = current.get();
        return launcher != null && !launcher.paused && !launcher.isDestroyed()
                && !launcher.welcomeRunning && !launcher.settings.isMenuOpen()
                && launcher.pager.getCurrentItem() == launcher.getWorkspacePage()
                && launcher.overlayLayer.getChildCount() == 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        setContentView(createRootView());
        desktopTipsController = new DesktopTipsController(this);

        welcome = WelcomeFactory.createWelcome(this);
        if (WelcomeScreen.isWelcomeNeeded() && welcome.canProceed()) {
            welcomeRunning = true;
            showWelcome();
            setInteractive(false);
            welcome.restoreCheckPoint();
        } else {
            hideSplash();
            bindDesktop();
        }
        handleIntent(getIntent());
    }

    private View createRootView() {
        rootView = new FrameLayout(this);
        rootView.setBackgroundResource(R.color.launcher_desktop_background);

        pager = new ViewPager(this);
        if (PageConstants.getWorkspacePage() > 0) {
            // The minus-one page fills this container.
            minusOneContainer = new FrameLayout(this);
            pages.add(minusOneContainer);
            createMinusOnePage();
        }
        LinearLayout desktopPage = new LinearLayout(this);
        desktopPage.setOrientation(LinearLayout.VERTICAL);
        desktop = new GridLayout(this);
        desktop.setColumnCount(DESKTOP_COLUMNS);
        int padding = DensityUtils.dpToPx(12);
        desktop.setPadding(padding, DensityUtils.getStatusBarHeight(this) + padding, padding, padding);
        // The tiles sit at the page's bottom, above its indicator: the welcome's spotlight puts its
        // bubble about 254dp above the highlighted tile.
        desktopPage.setGravity(Gravity.BOTTOM);
        desktopPage.addView(desktop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageIndicator = new LinearLayout(this);
        pageIndicator.setGravity(Gravity.CENTER);
        desktopPage.addView(pageIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(24) + DensityUtils.getNavigationBarHeight(this)));
        pages.add(desktopPage);
        pager.setAdapter(new ViewListPagerAdapter(pages));
        pager.setCurrentItem(getWorkspacePage(), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageIndicator();
                if (minusOnePage != null && minusOneContainer != null) {
                    if (position == 0) {
                        // Shown by the user's swipe, or else by the Launcher itself (the shortcut).
                        minusOnePage.onShown(dragged);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragged = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    dragged = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (minusOnePage != null && minusOneContainer != null && position == 0) {
                    minusOnePage.onScrollProgress(1f - positionOffset);
                }
            }
        });
        updatePageIndicator();
        rootView.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        overlayLayer = new FrameLayout(this);
        rootView.addView(overlayLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        welcomeLayer = new FrameLayout(this);
        welcomeLayer.setVisibility(View.GONE);
        rootView.addView(welcomeLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    private int getWorkspacePage() {
        return pages.size() - 1;
    }

    /** The place the minus-one page goes, left of the desktop; null when the page is off. */
    public ViewGroup getMinusOneContainer() {
        return minusOneContainer;
    }

    /**
     * Makes the minus-one page: its view goes into the minus-one container through
     * setMinusOnePage: the messages page (MinusOneMessageHolder around MinusOneMessageView).
     */
    private void createMinusOnePage() {
        MinusOneMessageView v = (MinusOneMessageView) LayoutInflater.from(this)
                .inflate(R.layout.minus_one_message_page, getMinusOneContainer(), false);
        setMinusOnePage(new MinusOneMessageHolder(this, v), v);
    }

    /** Puts the page's view left of the desktop; the page then hears of shows, scrolls and Home. */
    public void setMinusOnePage(MinusOnePage page, View content) {
        minusOnePage = page;
        minusOneView = content instanceof MinusOneMessageView ? (MinusOneMessageView) content : null;
        minusOneContainer.removeAllViews();
        if (content != null) {
            minusOneContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public MinusOnePage getMinusOnePage() {
        return minusOnePage;
    }

    private boolean isMinusOneShowing() {
        return minusOneContainer != null && pager.getCurrentItem() == 0;
    }

    private void updatePageIndicator() {
        pageIndicator.removeAllViews();
        if (pages.size() < 2) {
            return;
        }
        int size = DensityUtils.dpToPx(6);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(i == pager.getCurrentItem() ? R.drawable.launcher_page_dot_on : R.drawable.launcher_page_dot_off);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            pageIndicator.addView(dot, lp);
        }
    }

    /**
     * Puts a tile on the desktop for every feature whose screen this app has: the feature's
     * action must resolve to an activity of this package; then the games given to the desktop
     * (ShortcutInstaller).
     */
    private void bindDesktop() {
        desktop.removeAllViews();
        featureViews.clear();
        for (FeatureInfo feature : FeatureInfo.getAllFeatures()) {
            if (!feature.isEnabledFeature() || !hasScreen(feature.getIntent())) {
                continue;
            }
            FeatureInfo info = FeatureInfo.create(feature.featureName, 2);
            Badge stored = BadgeManager.getBadge(info.featureId);
            if (stored != null) {
                info.setBadge(stored);
            }
            View tile = createTile(info);
            addTile(tile);
            featureViews.put(info.featureId, tile);
        }
        List<String> gameIds = AppPrefs.getInstance().getStringList(ShortcutInstaller.PREF_GAME_SHORTCUTS);
        for (Game game : GameRepository.getGames()) {
            if (gameIds.contains(game.getId())) {
                addTile(shortcutInstaller.createGameTile(this, game));
            }
        }
        desktopBound = true;
    }

    private void addTile(View tile) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        lp.height = DensityUtils.dpToPx(96);
        desktop.addView(tile, lp);
    }

    private boolean hasScreen(Intent intent) {
        Intent probe = new Intent(intent).setPackage(getPackageName());
        return !getPackageManager().queryIntentActivities(probe, 0).isEmpty();
    }

    private View createTile(final FeatureInfo info) {
        Bitmap bitmap = info.getIcon((ItemVisitor) null);
        // An icon URL a push brought (FeatureIconManager) replaces the built-in icon once loaded.
        FrameLayout tile = createTileView(bitmap != null ? new BitmapDrawable(getResources(), bitmap)
                : getResources().getDrawable(R.mipmap.ic_launcher, null),
                FeatureIconManager.getInstance().getIconCache().getIconUrl(info.getComponentName()), info.title);
        tile.setTag(info);
        View badge = createBadgeView(info.getBadge());
        if (badge != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = DensityUtils.dpToPx(TILE_ICON_DP) / 2 + DensityUtils.dpToPx(4);
            tile.addView(badge, lp);
        }
        tile.setOnClickListener(v -> {
            if (interactive) {
                launchFeature(info);
            }
        });
        return tile;
    }

    /** A tile's TILE_ICON_DP icon (replaced by the one at iconUrl, when given, once loaded) with its label under it. */
    private FrameLayout createTileView(Drawable drawable, String iconUrl, CharSequence label) {
        FrameLayout tile = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(drawable);
        if (iconUrl != null) {
            Glide.with(this).load(iconUrl).apply(RequestOptions.placeholderOf(icon.getDrawable())).into(icon);
        }
        int iconSize = DensityUtils.dpToPx(TILE_ICON_DP);
        column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(this);
        title.setText(label);
        title.setTextColor(getResources().getColor(R.color.launcher_icon_label, null));
        title.setTextSize(12f);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tile.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return tile;
    }

    private View createBadgeView(Badge badge) {
        if (badge == null) {
            return null;
        }
        switch (badge.getType()) {
            case DOT: {
                View dot = new View(this);
                dot.setBackgroundResource(R.drawable.launcher_badge_background);
                int size = DensityUtils.dpToPx(10);
                dot.setLayoutParams(new FrameLayout.LayoutParams(size, size));
                dot.setMinimumWidth(size);
                dot.setMinimumHeight(size);
                return dot;
            }
            case TEXT: {
                TextView text = new TextView(this);
                text.setText(badge.getText());
                text.setTextSize(10f);
                text.setTextColor(getResources().getColor(R.color.launcher_badge_text, null));
                Drawable background = badge.getBackground();
                if (background != null) {
                    text.setBackground(background);
                } else {
                    text.setBackgroundResource(R.drawable.launcher_badge_background);
                }
                int pad = DensityUtils.dpToPx(4);
                text.setPadding(pad, 0, pad, 0);
                return text;
            }
            case DRAWABLE: {
                ImageView image = new ImageView(this);
                image.setImageResource(badge.getDrawableRes());
                return image;
            }
            default:
                return null;
        }
    }

    /**
     * Opens the feature's screen through its ACTION_FEATURE_* intent, then tells the app's parts
     * that listen for launches (the exit ads) with the LAUNCH broadcast. A launch of the
     * sell-point feature is recorded, so its badge goes.
     */
    public void launchFeature(FeatureInfo info) {
        Intent intent = new Intent(info.getIntent()).setPackage(getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "No screen for " + info.featureName);
            return;
        }
        if (info.featureName.equals(RemoteConfig.getString("theme", "Application", "SellingPointFeature"))) {
            // The sell-point feature was tapped: its tile loses the sell-point badge.
            AppPrefs.getInstance(AppContext.PREFS_MAIN).putBoolean("pref_key_sell_point_feature_clicked", true);
            Badge badge = FeatureInfo.create(info.featureName, 2).getBadge();
            BadgeManager.updateBadge(info.featureId, badge);
            updateFeatureBadge(info.featureId, badge);
        }
        sendLaunchBroadcast(info.getIntent());
    }

    private void sendLaunchBroadcast(Intent launched) {
        Intent broadcast = new Intent(ACTION_LAUNCH);
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("intent", launched.toUri(0));
        sendBroadcast(broadcast, PERMISSION_RECEIVE_LAUNCH_BROADCASTS);
    }

    /** The desktop tile of a feature, or null when the desktop does not show that feature. */
    @Override
    public View findIconView(int featureId) {
        return featureViews.get(featureId);
    }

    /** Shows a new badge on a feature's tile. */
    public void updateFeatureBadge(int featureId, Badge badge) {
        View tile = featureViews.get(featureId);
        if (tile == null) {
            return;
        }
        FeatureInfo info = (FeatureInfo) tile.getTag();
        info.setBadge(badge);
        int index = desktop.indexOfChild(tile);
        ViewGroup.LayoutParams lp = tile.getLayoutParams();
        desktop.removeView(tile);
        View newTile = createTile(info);
        desktop.addView(newTile, index, lp);
        featureViews.put(featureId, newTile);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            onHomePressed();
        }
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_SNAP_TO_MINUS_ONE_PAGE, false)
                && minusOneContainer != null && !welcomeRunning) {
            pager.setCurrentItem(0, false);
        }
    }

    /** Home while the Launcher is in front: back to the desktop page. */
    private void onHomePressed() {
        if (welcomeRunning) {
            return;
        }
        desktopTipsController.dismissAll();
        if (minusOnePage != null) {
            minusOnePage.onHome();
        }
        if (!paused && pager.getCurrentItem() != getWorkspacePage()) {
            pager.setCurrentItem(getWorkspacePage(), true);
        }
    }

    /** Back from another screen: badges may have changed meanwhile (the Themes "+1"). */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (desktopBound && !welcomeRunning) {
            bindDesktop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = new WeakReference<>(this);
        paused = false;
        // A parked exit ad is shown over the Launcher now that it is in front.
        ExitAdsManager.getInstance().onActivityReady(this);
        if (setDefaultPending) {
            // Back from the system's default-home screen without a result.
            setDefaultPending = false;
            welcome.onVisibilityChanged(DefaultHomeChecker.isDefaultHome());
        }
        desktopTipsController.resumeContent();
        if (!welcomeRunning && desktopTipsController.determineTipType()) {
            desktopTipsController.showTip();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        desktopTipsController.pauseContent();
        if (welcomeRunning) {
            welcome.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        desktopTipsController.release();
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With a magic finger applied, a touch on the desktop plays its effect.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !welcomeRunning
                && pager.getCurrentItem() == getWorkspacePage()) {
            MagicFingerStore.playEffect(this, (int) ev.getX(), (int) ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (welcomeRunning) {
            if (!welcome.canGoBack()) {
                welcome.onBackPressed();
            }
            return;
        }
        if (desktopTipsController.onBackPressed()) {
            return;
        }
        if (isMinusOneShowing() && minusOneView != null && minusOneView.onBackPressed()) {
            return;
        }
        // The home screen stays: Back leaves the minus-one page for the desktop.
        if (pager.getCurrentItem() != getWorkspacePage()) {
            pager.setCurrentItem(getWorkspacePage(), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_DEFAULT_HOME) {
            setDefaultPending = false;
            welcome.onVisibilityChanged(DefaultHomeChecker.isDefaultHome());
            return;
        }
        if (welcomeRunning && welcome.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // The minus-one page asks for the SMS role (codes 3, 4, 5): it checks its state again.
        if ((requestCode == 3 || requestCode == 4 || requestCode == 5) && minusOnePage != null && isMinusOneShowing()) {
            minusOnePage.onShown(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (welcomeRunning) {
            welcome.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // The minus-one page's permission request (code 1000): it checks its state again.
        if (requestCode == 1000 && minusOnePage != null && isMinusOneShowing()) {
            minusOnePage.onShown(true);
        }
    }

    /** Called when the remote config has loaded: badges and the sell point may have changed. */
    public void onConfigLoaded() {
        desktopTipsController.reset();
        if (desktopBound && !welcomeRunning) {
            bindDesktop();
        }
    }

    /** Adds a view over the desktop, under the welcome pages. */
    public void addOverlay(View view) {
        if (view.getParent() == null) {
            overlayLayer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void removeOverlay(View view) {
        overlayLayer.removeView(view);
    }

    public Settings getSettings() {
        return settings;
    }

    public ShortcutInstaller getShortcutInstaller() {
        return shortcutInstaller;
    }

    /** Opens the junk cleaner through its feature action; "from" names the caller. */
    public void startJunkCleanerActivity(View view, String from) {
        startFeatureScreen("com.fenrarex.launcher.ACTION_FEATURE_JUNK_CLEANER", from);
    }

    public void startCpuCoolerActivity(View view) {
        startFeatureScreen("com.fenrarex.launcher.ACTION_FEATURE_CPU_COOLER", null);
    }

    public void startBatteryAutoCleanActivity(View view) {
        startFeatureScreen("com.fenrarex.launcher.ACTION_FEATURE_BATTERY", null);
    }

    public void startBoostPlusActivity(View view) {
        startFeatureScreen("com.fenrarex.launcher.ACTION_FEATURE_BOOST_PLUS", null);
    }

    private void startFeatureScreen(String action, String from) {
        Intent intent = new Intent(action).setPackage(getPackageName());
        if (from != null) {
            intent.putExtra("from", from);
        }
        if (!hasScreen(intent)) {
            Logger.w(TAG, "No screen for " + action);
            return;
        }
        startActivity(intent);
    }

    /** Shows the drawable behind the desktop pages. */
    public void setDesktopWallpaper(int drawableRes) {
        rootView.setBackgroundResource(drawableRes);
    }

    void hideSplash() {
        getWindow().setBackgroundDrawableResource(R.color.launcher_desktop_background);
    }

    // WelcomeHost

    @Override
    public View getOverlayView() {
        return welcomeLayer;
    }

    @Override
    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void scrollToPage(int page, boolean animate, Runnable callback) {
        if (page == pager.getCurrentItem()) {
            if (callback != null) {
                pager.post(callback);
            }
            return;
        }
        pager.setCurrentItem(page, animate);
        if (callback != null) {
            pager.postDelayed(callback, animate ? SCROLL_DURATION : 0);
        }
    }

    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public void onWelcomeFinished() {
        welcomeRunning = false;
        hideWelcome();
        setInteractive(true);
        setHomeVisible(true);
        if (!desktopBound) {
            bindDesktop();
        }
    }

    @Override
    public void addWelcomeOverlay(View overlay) {
        welcomeLayer.addView(overlay);
    }

    @Override
    public void removeWelcomeOverlay(View overlay) {
        welcomeLayer.removeView(overlay);
    }

    @Override
    public void showWelcome() {
        welcomeLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWelcome() {
        welcomeLayer.removeAllViews();
        welcomeLayer.setVisibility(View.GONE);
    }

    @Override
    public ViewGroup getContainer() {
        return welcomeLayer;
    }

    /** This desktop has no smart folder. */
    @Override
    public View findSmartFolderView() {
        return null;
    }

    @Override
    public int getPageCount() {
        return pages.size();
    }

    /** Shows or hides the home page's chrome (the page indicator) while the welcome guide runs. */
    @Override
    public void setHomeVisible(boolean visible) {
        pageIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Loads the desktop behind the loading page, then tells the welcome it is done. */
    @Override
    public void prepareDesktop() {
        hideSplash();
        bindDesktop();
        rootView.post(() -> welcome.onLoadingDone());
    }

    @Override
    public void resetDesktopState() {
        pager.setCurrentItem(getWorkspacePage(), false);
        setInteractive(true);
    }

    /**
     * Asks the system to make this app the default home; the outcome reaches the welcome through
     * onVisibilityChanged.
     */
    public static class SetDefaultTask implements Runnable {
        private final Launcher launcher;
        private final boolean showGuide;

        /** showGuide also shows the wizard over the system screen. */
        public SetDefaultTask(Launcher launcher, boolean showGuide) {
            this.launcher = launcher;
            this.showGuide = showGuide;
        }

        @Override
        public void run() {
            launcher.setDefaultPending = true;
            DefaultLauncherManager manager = DefaultLauncherManager.getInstance();
            manager.requestSetDefault(launcher, manager.getRequestSource(), REQUEST_SET_DEFAULT_HOME, showGuide, true);
        }
    }

    /**
     * Puts shortcuts on the desktop. A game shortcut shows the game's icon and name and opens it
     * in the game center; the desktop keeps the games it was given and binds them again.
     */
    public static class ShortcutInstaller {
        static final String PREF_GAME_SHORTCUTS = "desktop_game_shortcuts";

        /** Adds the shortcut at the end of the desktop, once a game; the listener gets its view. */
        public void addShortcut(final Launcher launcher, GameShortcutItem item, int screen, LauncherSettings.Listener listener) {
            List<String> gameIds = AppPrefs.getInstance().getStringList(PREF_GAME_SHORTCUTS);
            if (gameIds.contains(item.getGame().getId())) {
                return;
            }
            gameIds.add(item.getGame().getId());
            AppPrefs.getInstance().putStringList(PREF_GAME_SHORTCUTS, gameIds);
            View tile = createGameTile(launcher, item.getGame());
            launcher.addTile(tile);
            if (listener != null) {
                listener.onItemBindComplete(tile);
            }
        }

        View createGameTile(final Launcher launcher, Game game) {
            final String gameId = game.getId();
            View tile = launcher.createTileView(launcher.getResources().getDrawable(R.drawable.ic_game_center, null),
                    game.getIconUrl(), game.getName());
            tile.setOnClickListener(v -> {
                if (launcher.interactive) {
                    Intent intent = new Intent("com.fenrarex.launcher.ACTION_FEATURE_GAME_CENTER")
                            .setPackage(launcher.getPackageName()).putExtra("game_id", gameId);
                    if (launcher.hasScreen(intent)) {
                        launcher.startActivity(intent);
                        launcher.sendLaunchBroadcast(intent);
                    }
                }
            });
            return tile;
        }
    }

    /** State of the desktop that its menus share. */
    public static class Settings {
        private boolean menuOpen;

        /** True while the magic-finger menu is open. */
        public void setMenuOpen(boolean menuOpen) {
            this.menuOpen = menuOpen;
        }

        public boolean isMenuOpen() {
            return menuOpen;
        }
    }
}
