/*
 * Runs a first-run onboarding sequence as a chain of full-screen overlays that are inflated into
 * the host's container and shown one at a time. The usual path is the start page, then the SMS
 * default page, launcher default page and permission page, each only when its condition is unmet,
 * then the loading overlay. After loading, the desktop shows and, 600 ms later, either a
 * wallpaper-icon highlight or a snapping highlight followed by a smart-folder highlight. Like and
 * dislike buttons on the highlights open a five-star or feedback overlay, and these paths end by
 * scrolling to the workspace page and calling finishWelcome. A single `state` field gates the
 * sequence: a step method starts only when its field is null and `state` is NONE, and each remove
 * method resets `state` to NONE, so a dismiss handler must remove its own overlay before starting
 * the next. Host callbacks such as activity results, permission results, pause, back and
 * visibility are forwarded to whichever overlay field is set.
 */
package com.fenrarex.launcher.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.ClickTracker;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.DefaultHomeChecker;
import com.home.screen.live.HD.wallpaper.DefaultLauncherManager;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DismissListener;
import com.home.screen.live.HD.wallpaper.FeatureInfo;
import com.home.screen.live.HD.wallpaper.PageConstants;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.SellPointRecorder;
import com.home.screen.live.HD.wallpaper.SplashScreen;
import com.home.screen.live.HD.wallpaper.UiDispatcher;
import com.home.screen.live.HD.wallpaper.WallpaperRepository;
import com.home.screen.live.HD.wallpaper.WallpaperSession;
import com.home.screen.live.HD.wallpaper.WallpaperType;
import com.home.screen.live.HD.wallpaper.WelcomeScreen;
import com.home.sms.messages.emoji.R;

/**
 * `host` is not declared in this class, so it is inherited. It supplies the context, the
 * container, adding and removing overlays, page lookups and scrolling, and finishWelcome.
 */
public class CommonWelcome extends WelcomeScreen {
    /**
     * Holds the overlay used by the snapping and smart-folder highlights, while the next field
     * holds the one used by the wallpaper highlight. canGoBack consults both.
     */
    private CommonIconHighlightOverlayOld iconHighlightOverlayOld;
    private CommonIconHighlightOverlay iconHighlightOverlay;
    /**
     * This single field serialises the whole flow: NONE means no step holds the screen, and every
     * step method checks for it before starting.
     */
    private WelcomeState state = WelcomeState.NONE;
    /**
     * Each overlay field is null while its overlay is off screen, is set when the overlay is
     * added, and is cleared by its remove method.
     */
    private SMSSetAsDefaultLayout smsSetAsDefaultLayout;
    private LauncherSetAsDefaultLayout launcherSetAsDefaultLayout;
    private StartupLayout startupLayout;
    private CommonLoadingOverlay loadingOverlay;
    private FiveStarsOverlay fiveStarsOverlay;
    private FeedBackOverlay feedbackOverlay;
    private CommonRequestPermissionLayout requestPermissionLayout;

    /**
     * The welcome may run only when DefaultHomeChecker allows it and hasSeenLoading is false; both
     * conditions are required.
     */
    @Override
    public boolean canProceed() {
        return DefaultHomeChecker.shouldShowWelcome()
                && !hasSeenLoading();
    }

    /**
     * Calls are ignored unless no step is active. Step 0 opens the start page; step 1 skips
     * straight to loading with the alternative text. Any other value does nothing.
     */
    @Override
    public void goToStep(int step) {
        if (state == WelcomeState.NONE) {
            switch (step) {
                case 0:
                    showStartPage();
                    break;
                case 1:
                    showLoading(true);
                    break;
            }
        }
    }

    /**
     * SHOWING_DESKTOP and SNAPPING_PAGE are held only during a delay or a page scroll, so that no
     * step can start in between. FIVE_STAR_RATE and FEEDBACK are set by the rating overlays
     * without any guard.
     */
    enum WelcomeState {
        NONE,
        START,
        SMS_SET_AS_DEFAULT,
        LAUNCHER_SET_AS_DEFAULT,
        REQUEST_PERMISSION,
        LOADING,
        SHOWING_DESKTOP,
        FEATURE_ICON_HIGHLIGHT,
        SNAPPING_PAGE,
        SMART_FOLDER_HIGHLIGHT,
        FIVE_STAR_RATE,
        FEEDBACK
    }

    private void showStartPage() {
        // The null check and the state check together stop a second start page from being stacked
        // if this runs twice.
        if (startupLayout == null && state == WelcomeState.NONE) {
            state = WelcomeState.START;
            // Inflating with attachToRoot false gives the view the container's layout params
            // without attaching it; the host attaches it on the next line.
            startupLayout = (StartupLayout) LayoutInflater.from(host.getContext()).inflate(R.layout.ul, host.getContainer(), false);
            host.addWelcomeOverlay(startupLayout);
            Analytics.logEvent("Opening_StartPage_Show", true);

            startupLayout.setOnDismissListener(new DismissListener() {
                @Override
                public void onSkip() {
                }

                @Override
                public void onDismiss() {
                    // Removing first puts state back to NONE; without it every show method below
                    // would reject the call.
                    removeStartPage();
                    if (!DefaultAppHelper.getInstance().isDefaultSmsApp()) {
                        showSmsSetAsDefault();
                    } else {
                        Analytics.logEvent("Opening_Access_AllOpen_Default", true);
                        // This check only logs; the branch below tests isDefaultHome again to
                        // decide the next page.
                        if (DefaultHomeChecker.isDefaultHome()) {
                            Analytics.logEvent("Opening_SetAsHome_Guide_Default", true);
                        }
                        if (!DefaultHomeChecker.isDefaultHome()) {
                            showLauncherSetAsDefault();
                        } else {
                            // With both defaults set, the permission page appears only if
                            // permissions are missing; otherwise loading starts at once.
                            if (!CommonRequestPermissionLayout.hasRequiredPermissions(host.getContext())) {
                                showRequestPermission();
                            } else {
                                Analytics.logEvent("Opening_Access_AllOpen_Default", true);
                                showLoading(false);
                            }
                        }
                    }
                }
            });
        }
    }

    private void removeStartPage() {
        if (startupLayout != null) {
            state = WelcomeState.NONE;
            host.removeWelcomeOverlay(startupLayout);
            startupLayout = null;
        }
    }

    private void showLauncherSetAsDefault() {
        // Reached from the start page or the SMS page dismiss handlers, but only when the device
        // is not yet the default home.
        if (launcherSetAsDefaultLayout == null && state == WelcomeState.NONE) {
            state = WelcomeState.LAUNCHER_SET_AS_DEFAULT;
            launcherSetAsDefaultLayout = (LauncherSetAsDefaultLayout) LayoutInflater.from(host.getContext())
                    .inflate(R.layout.n7, host.getContainer(), false);
            host.addWelcomeOverlay(launcherSetAsDefaultLayout);

            launcherSetAsDefaultLayout.setOnDismissListener(new DismissListener() {
                @Override
                public void onSkip() {
                    // A skip records checkpoint 1 only when the device is already the default
                    // home.
                    if (DefaultHomeChecker.isDefaultHome()) {
                        saveCheckPoint(1);
                    }
                }

                @Override
                public void onDismiss() {
                    removeLauncherSetAsDefault();
                    // After this page the flow continues with permissions or loading, whichever
                    // applies, even when the launcher was not made default.
                    if (!CommonRequestPermissionLayout.hasRequiredPermissions(host.getContext())) {
                        showRequestPermission();
                    } else {
                        Analytics.logEvent("Opening_Access_AllOpen_Default", true);
                        showLoading(false);
                    }
                }
            });
            // The host is set and the guide page shown only after the overlay is added and its
            // listener registered.
            launcherSetAsDefaultLayout.setHost(host);
            launcherSetAsDefaultLayout.showGuidePage();
        }
    }

    private void removeLauncherSetAsDefault() {
        if (launcherSetAsDefaultLayout != null) {
            state = WelcomeState.NONE;
            host.removeWelcomeOverlay(launcherSetAsDefaultLayout);
            launcherSetAsDefaultLayout = null;
        }
    }

    private void showSmsSetAsDefault() {
        if (smsSetAsDefaultLayout == null && state == WelcomeState.NONE) {
            state = WelcomeState.SMS_SET_AS_DEFAULT;
            Context context = host.getContext();
            // The theme flag picks between the two SMS page layouts.
            boolean whiteTheme = DefaultLauncherManager.isWhiteTheme();
            SMSSetAsDefaultLayout layout = (SMSSetAsDefaultLayout) LayoutInflater.from(context)
                    .inflate(whiteTheme ? R.layout.hw : R.layout.hv, host.getContainer(), false);
            host.addWelcomeOverlay(layout);

            layout.setHost(host);
            layout.setOnDismissListener(new DismissListener() {
                @Override
                public void onSkip() {

                }

                @Override
                public void onDismiss() {
                    // The same branching follows as in the start page's handler, so the launcher,
                    // permission or loading page comes next.
                    removeSmsSetAsDefault();
                    Analytics.logEvent("Opening_Access_AllOpen_Default", true);
                    if (DefaultHomeChecker.isDefaultHome()) {
                        Analytics.logEvent("Opening_SetAsHome_Guide_Default", true);
                    }
                    if (!DefaultHomeChecker.isDefaultHome()) {
                        showLauncherSetAsDefault();
                    } else {
                        if (!CommonRequestPermissionLayout.hasRequiredPermissions(host.getContext())) {
                            showRequestPermission();
                        } else {
                            Analytics.logEvent("Opening_Access_AllOpen_Default", true);
                            showLoading(false);
                        }
                    }
                }
            });

            // Which of the two events is logged depends on DefaultLauncherManager.hasSetDefaultFL.
            layout.trackShow();
            if (DefaultLauncherManager.hasSetDefaultFL()) {
                Analytics.logEvent("Opening_SetAsHome_Page_Showed_SetDefaultFL");
            } else {
                Analytics.logEvent("Opening_SetAsHome_Page_Showed_WithoutSetDefaultFL");
            }

            // The field is set last, but the state set above already blocks a repeated call while
            // setup runs.
            smsSetAsDefaultLayout = layout;
        }
    }

    private void removeSmsSetAsDefault() {
        if (smsSetAsDefaultLayout != null) {
            state = WelcomeState.NONE;
            // The field is cleared before the overlay is removed, so any callback reached during
            // removal, such as onPause or onBackPressed, finds it null and does not forward.
            SMSSetAsDefaultLayout overlay = smsSetAsDefaultLayout;
            smsSetAsDefaultLayout = null;
            host.removeWelcomeOverlay(overlay);
        }
    }

    private void showRequestPermission() {
        if (requestPermissionLayout == null
                && state == WelcomeState.NONE) {
            Analytics.logEvent("Opening_AccessPage_View_Showed", true);
            state = WelcomeState.REQUEST_PERMISSION;
            requestPermissionLayout = (CommonRequestPermissionLayout) LayoutInflater.from(host.getContext()).inflate(R.layout.n_, host.getContainer(), false);
            host.addWelcomeOverlay(requestPermissionLayout);
            requestPermissionLayout.setHost(host);

            requestPermissionLayout.setOnDismissListener(new DismissListener() {
                @Override
                public void onSkip() {

                }

                @Override
                public void onDismiss() {
                    removeRequestPermission();
                    // Loading follows the permission page whatever the grant result was.
                    showLoading(false);
                }
            });
            requestPermissionLayout.show();
        }
    }

    private void removeRequestPermission() {
        if (requestPermissionLayout != null) {
            state = WelcomeState.NONE;
            CommonRequestPermissionLayout overlay = requestPermissionLayout;
            requestPermissionLayout = null;
            host.removeWelcomeOverlay(overlay);
        }
    }

    /**
     * `alternative` only chooses the message: goToStep(1) passes true, and every dismiss handler
     * passes false.
     */
    private void showLoading(boolean alternative) {
        if (loadingOverlay == null && state == WelcomeState.NONE) {
            state = WelcomeState.LOADING;
            loadingOverlay = (CommonLoadingOverlay) LayoutInflater.from(host.getContext())
                    .inflate(R.layout.hu, host.getContainer(), false);
            host.addWelcomeOverlay(loadingOverlay);
            if (alternative) {
                loadingOverlay.setContent(host.getContext().getString(R.string.arz));
            } else {
                loadingOverlay.setContent(host.getContext().getString(R.string.sh));
            }
            // The start time is captured when the overlay is built, so the logged time covers the
            // whole time it was on screen.
            final long startTime = System.currentTimeMillis();
            loadingOverlay.setOnDismissListener(new DismissListener() {
                @Override
                public void onSkip() {

                }

                @Override
                public void onDismiss() {
                    // Integer division reports whole seconds, truncated: 2700 ms is logged as "2",
                    // and 999 ms as "0".
                    Analytics.logEvent("Opening_Screen_Showed",
                            true,
                            new String[]{"LoadingTime",
                                    String.valueOf((System.currentTimeMillis() - startTime) / 1000)});
                    // Applying the wallpaper is posted, so it runs after this handler has removed
                    // the overlay. The wallpaper name is logged only for the LAUNCHER_LIVE type.
                    UiDispatcher.post(() -> {
                        WallpaperSession.getInstance().applyWallpaper();
                        if (WallpaperSession.getInstance().getWallpaperType() == WallpaperType.LAUNCHER_LIVE) {
                            String name = WallpaperRepository.getInstance().getCurrentName();
                            Analytics.logEvent("Opening_SetAsWallpaper_Clicked", true, new String[]{"WallpaperName", name});
                        }
                    });

                    // removeLoading resets state to NONE, and it is set straight to
                    // SHOWING_DESKTOP so no step can start during the 600 ms wait.
                    removeLoading();
                    state = WelcomeState.SHOWING_DESKTOP;
                    host.setHomeVisible(false);

                    UiDispatcher.postDelayed(() -> {
                        state = WelcomeState.NONE;
                        // The stored flag picks the path: false leads to the wallpaper highlight,
                        // true to the snapping highlight followed by the smart-folder highlight.
                        boolean isSnapping = AppPrefs.getInstance(AppContext.context)
                                .getBoolean("generate_initial_desktop_new", false);
                        if (!isSnapping) {
                            showWallpaperHighlight();
                        } else {
                            showSnappingHighlight();
                        }
                    }, 600);
                }
            });
            // These run once the overlay and listener are in place: the loading step is marked
            // seen, the desktop is prepared behind the overlay and the splash screen is hidden.
            markLoadingSeen();
            host.prepareDesktop();
            SplashScreen.hide();
        }
    }

    /**
     * Called from onLoadingDone; it does nothing if loading is not showing.
     */
    private void hideLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.hide();
        }
    }

    private void removeLoading() {
        if (loadingOverlay != null) {
            state = WelcomeState.NONE;
            // The desktop state is reset before the overlay is taken away.
            host.resetDesktopState();
            host.removeWelcomeOverlay(loadingOverlay);
            loadingOverlay = null;
        }
    }

    private void removeIconHighlight() {
        if (iconHighlightOverlay != null) {
            // State is reset only if a highlight still owns it. Example: a like click sets
            // FIVE_STAR_RATE first, and removing the highlight afterwards leaves FIVE_STAR_RATE in
            // place.
            if (state == WelcomeState.FEATURE_ICON_HIGHLIGHT
                    || state == WelcomeState.SMART_FOLDER_HIGHLIGHT) {
                state = WelcomeState.NONE;
            }
            CommonIconHighlightOverlay overlay = iconHighlightOverlay;
            iconHighlightOverlay = null;
            host.removeWelcomeOverlay(overlay);
        }
    }

    private void removeIconHighlightOld() {
        if (iconHighlightOverlayOld != null) {
            if (state == WelcomeState.FEATURE_ICON_HIGHLIGHT
                    || state == WelcomeState.SMART_FOLDER_HIGHLIGHT) {
                state = WelcomeState.NONE;
            }
            CommonIconHighlightOverlayOld overlay = iconHighlightOverlayOld;
            iconHighlightOverlayOld = null;
            host.removeWelcomeOverlay(overlay);
        }
    }

    /**
     * If the icon cannot be found, the guide records checkpoint 2 and the selling point and then
     * finishes, leaving state at NONE.
     */
    private void showWallpaperHighlight() {
        if (iconHighlightOverlay == null && state == WelcomeState.NONE) {
            View wallpaperIcon = host.findIconView(29);
            if (null != wallpaperIcon) {
                final int currentPage = host.getPageCount() - 1;
                state = WelcomeState.FEATURE_ICON_HIGHLIGHT;

                Analytics.logEvent("Opening_Guide_Wallpaper_Showed");

                int[] location = computeOverlayCenter(wallpaperIcon);
                showIconHighlight(location[0], location[1],
                        R.layout.hs, new DismissListener() {
                            @Override
                            public void onSkip() {
                                saveCheckPoint(2);
                                recordSellingPointShown();
                            }

                            @Override
                            public void onDismiss() {
                                removeIconHighlight();
                                // The welcome finishes only after the scroll to the workspace page
                                // completes, via the callback.
                                host.scrollToPage(PageConstants.getWorkspacePage(), true, () -> host.finishWelcome());
                            }
                        }, true);
            } else {
                saveCheckPoint(2);
                recordSellingPointShown();
                host.finishWelcome();
            }
        }
    }

    private void showSnappingHighlight() {
        // This guards on the old-style field, because that overlay is the one this step creates.
        if (iconHighlightOverlayOld == null && state == WelcomeState.NONE) {
            View wallpaperIcon = host.findIconView(29);
            if (null != wallpaperIcon) {
                // The last page index is captured now for the later scroll. Example: with 3 pages
                // the scroll goes to page 2.
                final int currentPage = host.getPageCount() - 1;
                state = WelcomeState.FEATURE_ICON_HIGHLIGHT;

                Analytics.logEvent("Opening_Guide_Wallpaper_Showed");

                int[] location = computeOverlayCenter(wallpaperIcon);
                showIconHighlightOld(location[0], location[1],
                        R.layout.ht, new DismissListener() {
                            @Override
                            public void onSkip() {

                            }

                            @Override
                            public void onDismiss() {
                                // Removing the overlay returns state to NONE, and it is then held
                                // at SNAPPING_PAGE until the scroll finishes, when the
                                // smart-folder step may start.
                                removeIconHighlightOld();
                                state = WelcomeState.SNAPPING_PAGE;
                                host.scrollToPage(currentPage, true, () -> {
                                    state = WelcomeState.NONE;
                                    showSmartFolderHighlight();
                                });
                            }
                        }, true);
            } else {
                saveCheckPoint(2);
                recordSellingPointShown();
                host.finishWelcome();
            }
        }
    }

    /**
     * Takes the child's position relative to the container, then adds half its size. Example: a
     * view at (100, 400) sized 80×96 gives (140, 448).
     */
    private int[] computeOverlayCenter(View child) {
        int[] pos = new int[2];
        DefaultHomeChecker.computeLocation(child, host.getContainer(), pos, false);
        pos[0] += child.getWidth() / 2;
        pos[1] += child.getHeight() / 2;
        return pos;
    }

    /**
     * Has no guard of its own; showWallpaperHighlight checks state and the field before calling
     * it. The field is assigned only after the overlay is added and animated.
     */
    private CommonIconHighlightOverlay showIconHighlight(final int x,
                                                       final int y,
                                                       final int layoutId,
                                                       DismissListener listener,
                                                       boolean dismissOnClick) {
        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        final CommonIconHighlightOverlay overlay =
                (CommonIconHighlightOverlay) inflater.inflate(layoutId, host.getContainer(), false);
        final View like = overlay.findViewById(R.id.adf);
        final View dislike = overlay.findViewById(R.id.ade);
        // Like opens the five-star overlay at the button's centre and dislike opens feedback. Each
        // passes a runnable that removes this highlight.
        like.setOnClickListener(v -> {
            int[] location = computeOverlayCenter(like);
            Analytics.logEvent("Opening_Guide_Emoji_Like_Clicked", true);
            showFiveStars(location[0], location[1], () -> {
                removeIconHighlight();
            });

            ClickTracker.recordClick();
        });
        dislike.setOnClickListener(v -> {
            int[] location = computeOverlayCenter(dislike);
            Analytics.logEvent("Opening_Guide_Emoji_Dislike_Clicked", true);
            showFeedback(location[0], location[1], () -> removeIconHighlight());

            ClickTracker.recordClick();
        });

        Analytics.logEvent("Opening_Guide_Emoji_Showed", true);

        host.addWelcomeOverlay(overlay);
        overlay.setCenter(x, y);
        overlay.setOnDismissListener(listener);
        overlay.setDismissOnClick(dismissOnClick);
        overlay.startAppearAnimation();
        iconHighlightOverlay = overlay;
        return overlay;
    }

    /**
     * Like showIconHighlight, but with no like or dislike wiring; the smart-folder step adds those
     * through animateSmartFolderGuide.
     */
    private CommonIconHighlightOverlayOld showIconHighlightOld(final int x,
                                           final int y,
                                           final int layoutId,
                                           DismissListener listener,
                                           boolean dismissOnClick) {
        Context context = host.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        final CommonIconHighlightOverlayOld overlay =
                (CommonIconHighlightOverlayOld) inflater.inflate(layoutId, host.getContainer(), false);
        // When this boolean resource is true, the spacer no longer takes weighted space: it wraps
        // its content and sits at the top with a 72 dp margin.
        if (context.getResources().getBoolean(R.bool.a3)) {
            LinearLayout spacerLayout = overlay.findViewById(R.id.ye);
            if (spacerLayout != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spacerLayout.getLayoutParams();
                params.weight = 0;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP;
                params.topMargin = DensityUtils.dpToPx(72);
                spacerLayout.setLayoutParams(params);
            }
        }
        applyGradientText(overlay.findViewById(R.id.adg));

        host.addWelcomeOverlay(overlay);
        overlay.setCenter(x, y);
        overlay.setOnDismissListener(listener);
        overlay.setDismissOnClick(dismissOnClick);
        overlay.startAppearAnimation();
        iconHighlightOverlayOld = overlay;
        return overlay;
    }

    private void showSmartFolderHighlight() {
        // Starts only after the snapping scroll callback has returned state to NONE, and when the
        // old-style field was cleared by that dismiss handler.
        if (iconHighlightOverlayOld == null && state == WelcomeState.NONE) {
            View smartFolderIcon = host.findSmartFolderView();
            if (null != smartFolderIcon) {
                state = WelcomeState.SMART_FOLDER_HIGHLIGHT;

                Analytics.logEvent("Opening_Guide_SmartFolder_Showed", true);

                int[] location = computeOverlayCenter(smartFolderIcon);
                CommonIconHighlightOverlayOld overlay = showIconHighlightOld(location[0], location[1],
                        R.layout.hx, new DismissListener() {
                            @Override
                            public void onSkip() {
                                saveCheckPoint(2);
                                recordSellingPointShown();
                            }

                            @Override
                            public void onDismiss() {
                                removeIconHighlightOld();
                                host.scrollToPage(PageConstants.getWorkspacePage(), true, () -> host.finishWelcome());
                            }
                        }, false);
                if (overlay != null) {
                    animateSmartFolderGuide(overlay);
                }
            } else {
                saveCheckPoint(2);
                recordSellingPointShown();
                host.finishWelcome();
            }
        }
    }

    private void recordSellingPointShown() {
        // The remote config value under the "theme" group, keys Application and
        // SellingPointFeature, is mapped to a feature id and recorded with a new sell-point tile.
        SellPointRecorder.record(
                FeatureInfo.idForName(RemoteConfig.getString("theme", new String[]{"Application", "SellingPointFeature"})),
                FeatureInfo.createSellPointTile());
    }

    private void animateSmartFolderGuide(CommonIconHighlightOverlayOld overlay) {
        View content = overlay.findViewById(R.id.ae0);
        View likeButton = content.findViewById(R.id.adf);
        View dislikeButton = content.findViewById(R.id.ade);

        // The content starts invisible, 20 dp lower, and fades and slides into place over 466 ms
        // after a 1500 ms delay, ending at 1966 ms.
        content.setAlpha(0f);
        content.setTranslationY(DensityUtils.dpToPx(20));
        content.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(466)
                .setStartDelay(1500)
                .start();

        likeButton.setOnClickListener(v -> {
            int[] location = computeOverlayCenter(likeButton);
            Analytics.logEvent("Opening_Guide_SmartFolder_Like_Clicked", true);
            showFiveStars(location[0], location[1], () -> removeIconHighlightOld());
            ClickTracker.recordClick();
        });
        dislikeButton.setOnClickListener(v -> {
            int[] location = computeOverlayCenter(dislikeButton);
            Analytics.logEvent("Opening_Guide_SmartFolder_Dislike_Clicked", true);
            showFeedback(location[0], location[1], () -> removeIconHighlightOld());
            ClickTracker.recordClick();
        });
        // The buttons and the user-leave-hint handling stay off until 1966 ms, the moment the
        // animation above ends, so nothing responds while the content is still hidden or moving.
        likeButton.setClickable(false);
        dislikeButton.setClickable(false);
        overlay.setRespondsToUserLeaveHint(false);
        UiDispatcher.postDelayed(() -> {
            likeButton.setClickable(true);
            dislikeButton.setClickable(true);
            overlay.setRespondsToUserLeaveHint(true);
        }, 1966);
    }

    /**
     * The gradient needs the view's width, which is known only after layout. The listener removes
     * itself so the shader is built once.
     */
    private void applyGradientText(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The gradient runs horizontally across the full text width from colour u5 to u6;
                // CLAMP extends the end colours beyond that span.
                LinearGradient linearGradient = new LinearGradient(0, 0,
                        textView.getWidth(), 0,
                        ContextCompat.getColor(textView.getContext(), R.color.u5),
                        ContextCompat.getColor(textView.getContext(), R.color.u6),
                        Shader.TileMode.CLAMP);
                textView.getPaint().setShader(linearGradient);
            }
        });
    }

    private void showFiveStars(int x, int y, Runnable after) {
        // State is set without a guard, so this takes over from any highlight state.
        state = WelcomeState.FIVE_STAR_RATE;
        // The overlay is built, centred and given a listener only the first time; later calls just
        // show it again with the new runnable, keeping the original centre.
        if (null == fiveStarsOverlay) {
            fiveStarsOverlay = (FiveStarsOverlay) LayoutInflater.from(host.getContext()).inflate(R.layout.l3, host.getContainer(), false);
            host.addWelcomeOverlay(fiveStarsOverlay);
            fiveStarsOverlay.setCenter(x, y);
            fiveStarsOverlay.setOnDismissListener(new DismissListener() {
                @Override
                public void onSkip() {
                    saveCheckPoint(2);
                    recordSellingPointShown();
                }

                @Override
                public void onDismiss() {
                    removeFiveStars();
                    // The welcome ends by scrolling to the workspace page and finishing in the
                    // scroll callback, as the highlight dismiss handlers do.
                    host.scrollToPage(PageConstants.getWorkspacePage(), true, () -> host.finishWelcome());
                }
            });
            fiveStarsOverlay.show(after);
        } else {
            fiveStarsOverlay.show(after);
        }
    }

    private void removeFiveStars() {
        if (fiveStarsOverlay != null) {
            state = WelcomeState.NONE;
            host.removeWelcomeOverlay(fiveStarsOverlay);
            fiveStarsOverlay = null;
        }
    }

    private void showFeedback(int x, int y, Runnable after) {
        // This follows the same pattern as showFiveStars: state is set unguarded, and an existing
        // overlay is reused and only shown again.
        state = WelcomeState.FEEDBACK;
        if (null == feedbackOverlay) {
            feedbackOverlay = (FeedBackOverlay) LayoutInflater.from(host.getContext()).inflate(R.layout.l0, host.getContainer(), false);
            host.addWelcomeOverlay(feedbackOverlay);
            feedbackOverlay.setCenter(x, y);
            feedbackOverlay.setOnDismissListener(new DismissListener() {
                @Override
                public void onSkip() {
                    saveCheckPoint(2);
                    recordSellingPointShown();
                }

                @Override
                public void onDismiss() {
                    removeFeedback();
                    host.scrollToPage(PageConstants.getWorkspacePage(), true, () -> host.finishWelcome());
                }
            });
            feedbackOverlay.show(after);
        } else {
            feedbackOverlay.show(after);
        }
    }

    private void removeFeedback() {
        if (feedbackOverlay != null) {
            state = WelcomeState.NONE;
            host.removeWelcomeOverlay(feedbackOverlay);
            feedbackOverlay = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isTopVisible) {
        if (launcherSetAsDefaultLayout != null) {
            launcherSetAsDefaultLayout.handleDefaultResult(isTopVisible);
        }
    }

    @Override
    public boolean canGoBack() {
        // The operators short-circuit in order, so the first overlay that handles the back press
        // or is blocking wins and the later ones are not consulted. Because && binds tighter than
        // ||, each null check guards only its own call.
        return iconHighlightOverlay != null && iconHighlightOverlay.handleBackPress()
                || iconHighlightOverlayOld != null && iconHighlightOverlayOld.handleBackPress()
                || loadingOverlay != null && loadingOverlay.isBlocking()
                || feedbackOverlay != null && feedbackOverlay.isBlocking()
                || fiveStarsOverlay != null && fiveStarsOverlay.isBlocking();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the default-SMS request of the SMS page.
        if (requestCode == 3 && smsSetAsDefaultLayout != null) {
            smsSetAsDefaultLayout.checkSmsRole();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Permission results are forwarded only for the permission page's request code and only
        // while that page exists; super is called in every case.
        if (requestCode == CommonRequestPermissionLayout.REQUEST_CODE) {
            if (requestPermissionLayout != null) {
                requestPermissionLayout.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLoadingDone() {
        hideLoading();
    }

    @Override
    public void onPause() {
        if (smsSetAsDefaultLayout != null) {
            smsSetAsDefaultLayout.onDismissed();
        }
    }

    @Override
    public void onBackPressed() {
        if (smsSetAsDefaultLayout != null) {
            smsSetAsDefaultLayout.checkSmsRole();
        }
    }
}
