/*
 * Drives the result page: init binds a subclass transition layout, then builds one ad or function
 * card in a container or a RecyclerView card list, chosen by ResultType. onStart shows a supplied
 * interstitial and arms a fallback that brings the result activity to the front, or schedules that
 * directly when no ad exists. startTransitionAnimation and onResultShown then slide the content up
 * from the bottom, all sharing one interpolator and the screenHeight probe. A click on an action
 * button turns on a feature, asks to become a default app or opens notification-listener settings.
 * After the settings screen, ResultHandler polls for access once a second for two minutes.
 */
package com.home.screen.live.HD.wallpaper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.badge.NotificationServiceV18;
import com.fenrarex.launcher.dialog.LauncherFloatWindowManager;
import com.fenrarex.launcher.notificationcleaner.activity.NotificationBlockedActivity;
import com.fenrarex.launcher.notificationcleaner.activity.NotificationGuideActivity;
import com.fenrarex.launcher.notificationcleaner.data.NotificationCleanerProvider;
import com.fenrarex.launcher.notificationcleaner.views.AnimatedHorizontalIcons;
import com.fenrarex.launcher.notificationcleaner.views.AnimatedNotificationGroup;
import com.fenrarex.launcher.notificationcleaner.views.AnimatedNotificationHeader;
import com.fenrarex.launcher.notificationcleaner.views.AnimatedShield;
import com.fenrarex.launcher.resultpage.CardOptimizedFlashView;
import com.fenrarex.launcher.resultpage.ResultPageActivity;
import com.fenrarex.launcher.view.FlashButton;

import java.lang.ref.WeakReference;
import java.util.List;

import net.appcloudbox.ads.base.ContainerView.AcbNativeAdPrimaryView;

/**
 * Abstract base: subclasses supply getLayoutId, bindView and addAnimatedView. init must run before
 * any show, animation or click method, because those read views and the handler that init looks up
 * or creates.
 */
public abstract class ResultController implements View.OnClickListener {

    private static final String TAG = "ResultController";

    /**
     * Host activity, set in init; ResultHandler also reads it through the controller when a poll
     * message arrives.
     */
    protected ResultPageActivity activity;
    private View backgroundView, topBar;
    private FrameLayout transitionView;
    private FrameLayout resultContainer;
    /**
     * Items for the card list, set by init or replaced by setCardList; they reach the screen only
     * when initRecyclerView builds its adapter.
     */
    private List<ResultItem> resultList;
    private RelativeLayout contentLayout;
    /**
     * Supplied to init; set back to null when the ad closes or on releaseInterstitialAd, so later
     * null checks skip it.
     */
    private InterstitialAd interstitialAd;
    private RecyclerView recyclerView;
    /**
     * Created fresh in each init call; it carries the notification-access check and cancel
     * messages.
     */
    private ResultHandler handler;
    /**
     * Set only for the AD type, so bindAdInfo does nothing for every other type.
     */
    private NativeAdContainerView adContainer;

    /**
     * Looked up at the end of init; showContentDelayed, scheduleCardScroll and playEnterAnimations
     * make it visible.
     */
    View cardView;

    private FrameLayout functionContainer;
    private View primaryCard;
    private View decorView;
    private AcbNativeAdPrimaryView adPrimaryView;
    private AnimatedHorizontalIcons animatedIcons;
    private ImageView notificationIcon;
    private View iconRoot;
    private AnimatedShield shieldView;
    /**
     * The view with id b67 in whichever card was inflated; the last init step to find it wins. For
     * DEFAULT_VIEW and CARD_VIEW it stays null.
     */
    private FlashButton actionButton;
    private View guideView;
    private AnimatedNotificationHeader notificationHeader;
    private AnimatedNotificationGroup notificationGroup;
    private ViewGroup adChoiceContainer;
    private ImageView adIconView;
    private TextView adTitleText, messageText;
    private View colorView;
    private ImageView badgeIcon;
    private LinearLayout notificationGroupLayout;
    private View defaultFirstView;
    private View footerView;
    private View fadeView;
    private View leftView;
    private View rightView;
    private ImageView iconImage;
    /**
     * ClipDrawable level 0 draws nothing and 10000 draws it whole; playEnterAnimations moves
     * between the two.
     */
    private ClipDrawable clipIcon;
    private TextView titleText;
    private View shadowView;
    private CardOptimizedFlashView flashView;
    private View bottomCard;
    /**
     * Integer code from the caller. Codes 0 to 5 choose the default-view icon and stop
     * startTransitionAnimation from scheduling anything.
     */
    int resultType;
    /**
     * Screen height in pixels, replaced by the content height when the navigation bar accounts for
     * the difference; animateSlideIn bases its start offset on it.
     */
    int screenHeight;

    /**
     * Selects the card that is built: CARD_VIEW uses the RecyclerView list, and every other value
     * goes through initAdOrFunctionView.
     */
    public enum ResultType {
        AD, CALL_ASSISTANT, CHARGE_SCREEN, NOTIFICATION_CLEANER, CARD_VIEW, DEFAULT_VIEW, UNREAD_MESSAGE, WHATS_APP, SET_SMS_DEFAULT, SET_AS_DEFAULT
    }

    public ResultType type = ResultType.AD;

    /**
     * When true, the activity finishes as soon as the interstitial is displayed.
     */
    protected boolean finishOnDismiss = false;
    /**
     * Becomes true in onStart.
     */
    public boolean initialized = false;

    /**
     * Shared easing for the slide-in and top-margin animations.
     */
    public Interpolator interpolator = InterpolatorFactory.create(0.26f, 1f, 0.48f, 1f);
    /**
     * True from the moment an interstitial is shown until message 100 handles it or onPause moves
     * the duty to resumePending.
     */
    private boolean checkPending = false;
    /**
     * Set by onPause when a pending fallback was cancelled, so onResume reopens the result page
     * once.
     */
    private boolean resumePending = false;
    /**
     * Fallback timer: two seconds after an interstitial is shown, message 100 opens the result
     * page 250 ms later if the check is still pending.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (checkPending) {
                        // The same 250 ms delay as the path in showInterstitialAd that runs when
                        // there is no ad.
                        new Handler().postDelayed(() -> openResultPage(), 250);
                        // Cleared so a late or repeated message does nothing.
                        checkPending = false;
                    }
                    break;
            }
        }
    };
    /**
     * Stays at -1 until the slide-in of an ad or function card ends or is cancelled;
     * isShowTimeoutPassed measures from it.
     */
    private long lastShowTime = -1;

    /**
     * All setup happens in init, not here.
     */
    ResultController() {
    }

    /**
     * Records finishOnDismiss, then runs the common init.
     */
    protected void init(ResultPageActivity activity, int resultType, ResultType type, boolean finishOnDismiss, final InterstitialAd interstitialAd, ResultCardFactory cardFactory, AdLoader adLoader, List<ResultItem> resultItems) {
        this.finishOnDismiss = finishOnDismiss;
        init(activity, resultType, type, interstitialAd, cardFactory, adLoader, resultItems);
    }

    /**
     * Order matters: the handler and show report come first, then the height probe, background and
     * transition layout. The single card or the card list comes next, and cardView last, so show
     * methods can only work after this returns.
     */
    protected void init(ResultPageActivity activity, int resultType, ResultType type, final InterstitialAd interstitialAd, ResultCardFactory cardFactory, AdLoader adLoader, List<ResultItem> resultItems) {
        Logger.d(TAG, "ResultController init *** resultType = " + resultType + " type = " + type);
        this.activity = activity;
        this.type = type;
        handler = new ResultHandler(this);
        // Counts and logs the show for this type before any view is built.
        reportShow(type);
        this.resultList = resultItems;
        this.resultType = resultType;

        screenHeight = DensityUtils.getScreenHeight(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        contentLayout = ViewUtils.findViewById(activity, R.id.zb);
        // Runs after layout so the measured height is real. Example: screen 2340, content 2214 and
        // nav bar 126 give a difference of 126, so screenHeight becomes 2214; any other difference
        // keeps 2340.
        contentLayout.post(() -> {
            int contentHeight = contentLayout.getHeight();
            if ((screenHeight - contentHeight) == DensityUtils.getNavigationBarHeight(activity)) {
                screenHeight = contentHeight;
            }
        });

        // The background takes the primary colour and is sized to the full screen, so
        // animateTopMargin can move it by changing only its top margin.
        backgroundView = ViewUtils.findViewById(activity, R.id.i6);
        backgroundView.setBackgroundColor(this.activity.getPrimaryColor());
        layoutBackground();
        topBar = ViewUtils.findViewById(activity, R.id.zd);
        transitionView = ViewUtils.findViewById(activity, R.id.zc);
        // The transition container is optional; when present it is emptied and refilled with the
        // subclass layout before bindView sees it.
        if (transitionView != null) {
            transitionView.removeAllViews();
            inflater.inflate(getLayoutId(), transitionView, true);
            bindView(transitionView);
        }
        this.interstitialAd = interstitialAd;

        // Every type except CARD_VIEW takes the single-card path.
        switch (type) {
            case UNREAD_MESSAGE:
            case WHATS_APP:
            case AD:
            case CALL_ASSISTANT:
            case CHARGE_SCREEN:
            case NOTIFICATION_CLEANER:
            case SET_SMS_DEFAULT:
            case DEFAULT_VIEW:
            case SET_AS_DEFAULT:
                initAdOrFunctionView(activity, inflater, cardFactory, adLoader);
                break;
            case CARD_VIEW:
                initCardView(activity, cardFactory);
                break;
        }


        // Looked up only after the card or the list exists.
        cardView = ViewUtils.findViewById(activity, R.id.u8);
    }

    /**
     * Preloads at most one kind: the clean-result interstitial when isCleanAdEnabled holds,
     * otherwise the full result-page ads when shouldShowFullAd holds, else nothing.
     */
    public static void preloadNativeAds() {
        if (isCleanAdEnabled()) {
            AdPreloadUtils.preloadInterstitialAd(AdPlacementKeys.CLEAN_RESULT);
        } else if (shouldShowFullAd()) {
            ResultPageAds.preloadResultPageAds();
        }
    }

    /**
     * Needs the remote switch (default false), at most 4 result pages shown, and at least one
     * guide that still applies (call assistant off, no notification access, or the default-launcher
     * guide). At or below 4 shows, this guide clause is the exact opposite of the one in
     * shouldShowFullAd.
     */
    private static boolean isCleanAdEnabled() {
        return RemoteConfig.getBoolean(false,  "Application", "NormalAdMainSwitch", "CleanAdConfig", "AllCleanFunctionGuideAD")
                && ResultPageSession.getShowCount() <= 4
                && (!CallAssistantManager.isEnabled() || !NotificationAccessChecker.isGranted(AppContextHolder.getContext()) || DefaultLauncherManager.getInstance().shouldShowGuide());
    }

    /**
     * True when more than 4 result pages have been shown, whatever else holds. At 4 or fewer it is
     * true only when none of the guides apply: call assistant on, notification access granted and
     * no default-launcher guide. Example: count 3 with call assistant off gives false; count 5
     * gives true.
     */
    public static boolean shouldShowFullAd() {
        return (ResultPageSession.getShowCount() <= 4 && CallAssistantManager.isEnabled() && NotificationAccessChecker.isGranted(AppContextHolder.getContext()) && !DefaultLauncherManager.getInstance().shouldShowGuide()) || ResultPageSession.getShowCount() > 4;
    }

    /**
     * Switches to the list type and swaps the items; it rebuilds no views itself.
     */
    public void setCardList(List<ResultItem> resultItems) {
        type = ResultType.CARD_VIEW;
        resultList = resultItems;
    }

    /**
     * Needs the container with id zf; without it nothing is built. The inflated view is not
     * attached here: onFinishInflateResultView decides what goes into the container, and any
     * RecyclerView is hidden.
     */
    public void initAdOrFunctionView(Activity activity, LayoutInflater inflater, ResultCardFactory cardFactory, AdLoader adLoader) {
        Logger.d(TAG, "initAdOrFunctionView");
        functionContainer = ViewUtils.findViewById(activity, R.id.zf);
        if (functionContainer != null) {
            resultContainer = functionContainer;
            // Inflated with attachToRoot false, because several types attach a different child
            // instead of this view.
            View resultView = inflater.inflate(getLayoutRes(), resultContainer, false);
            onFinishInflateResultView(resultView, cardFactory, adLoader);

            setButtonBackground(activity);

            resultContainer.setVisibility(View.VISIBLE);

            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * DEFAULT_VIEW and AD each have their own layout; every other type shares the third.
     */
    private int getLayoutRes() {
        if (type == ResultType.DEFAULT_VIEW) {
            return com.home.sms.messages.emoji.R.layout.so;
        } else if (type == ResultType.AD) {
            return com.home.sms.messages.emoji.R.layout.st;
        } else {
            return com.home.sms.messages.emoji.R.layout.sr;
        }
    }

    /**
     * List path: builds the adapter, shows the RecyclerView and hides the single-card container if
     * one was set earlier.
     */
    public void initCardView(Activity activity, ResultCardFactory cardFactory) {
        Logger.d(TAG, "initCardView");
        initRecyclerView(activity, cardFactory);

        setButtonBackground(activity);
        recyclerView.setVisibility(View.VISIBLE);

        if (resultContainer != null) {
            resultContainer.setVisibility(View.GONE);
        }
    }

    public void initRecyclerView(Activity activity, ResultCardFactory cardFactory) {
        recyclerView = ViewUtils.findViewById(activity, R.id.ze);
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter contents do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        // The adapter gets the list held at this moment, along with resultType and the card
        // factory.
        ResultCardAdapter adapter = new ResultCardAdapter(this.activity, resultType, resultList, cardFactory);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the NOTIFICATION_CLEANER guide. The guide view stays invisible until
     * startGuideAnimation, the icon block is shrunk on low-density screens, and its button sends
     * clicks to onClick.
     */
    private void initNotificationCleanerView() {
        View notificationCleanerNode = LayoutInflater.from(activity).inflate(com.home.sms.messages.emoji.R.layout.sy, resultContainer, false);
        guideView = notificationCleanerNode.findViewById(com.home.sms.messages.emoji.R.id.pq);
        guideView.setVisibility(View.INVISIBLE);
        iconRoot = notificationCleanerNode.findViewById(R.id.yo);
        // DENSITY_HIGH is 240 dpi; at or below it the icon root is drawn at 90% size.
        if (activity.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            iconRoot.setScaleX(0.9f);
            iconRoot.setScaleY(0.9f);
        }
        notificationIcon = notificationCleanerNode.findViewById(R.id.yp);
        notificationGroupLayout = notificationCleanerNode.findViewById(R.id.yq);
        animatedIcons = notificationCleanerNode.findViewById(R.id.yr);
        animatedIcons.setIconRatio(0.85f);
        animatedIcons.initIcons();
        shieldView = notificationCleanerNode.findViewById(R.id.yu);
        notificationGroup = notificationCleanerNode.findViewById(R.id.ys);
        notificationHeader = notificationCleanerNode.findViewById(R.id.yt);

        View button = notificationCleanerNode.findViewById(R.id.b67);
        button.setOnClickListener(this);
        // Sizes are set once, after the first layout; the listener removes itself, using the older
        // method name below API 16.
        notificationIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    notificationIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    notificationIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Fixed reference frame in dp, not the icon's measured size.
                int iconWidth = DensityUtils.dpToPx(205);
                int iconHeight = DensityUtils.dpToPx(403);

                // Example at density 1: a frame height of 403 gives a Y offset of 403 × 0.1 × 0.95
                // ≈ 38.3 px.
                float guideOffsetY = iconHeight * 0.1f * 0.95f;

                float groupWidthRatio = 1 - 0.06f;
                // The group is 94% of the frame width and 75% of its height: at density 1, 205 ×
                // 0.94 gives 192 px and 403 × 0.75 gives 302 px.
                int groupWidth = (int) (iconWidth * groupWidthRatio);
                float groupHeightRatio = 0.75f;
                int groupHeight = (int) (iconHeight * groupHeightRatio);


                RelativeLayout.LayoutParams groupLayoutParams = new RelativeLayout.LayoutParams(groupWidth, groupHeight);

                float offsetRatioX = 0.025f;
                // The X offset is 2.5% of the frame width, negated for right-to-left layouts: at
                // density 1 it is about 5.1 px, or −5.1 px in RTL.
                float guideOffsetX = iconWidth * offsetRatioX * (DensityUtils.isRtl() ? -1 : 1);

                notificationGroupLayout.setX(guideOffsetX);
                notificationGroupLayout.setY(guideOffsetY);
                notificationGroupLayout.setLayoutParams(groupLayoutParams);

                {
                    // The shield gets 35% of a 196 × 384 dp box, for example 68 × 134 px at
                    // density 1.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shieldView.getLayoutParams();
                    int guideContentWidth = DensityUtils.dpToPx(196);
                    int guideContentHeight = DensityUtils.dpToPx(384);
                    layoutParams.width = (int) (guideContentWidth * 0.35f);
                    layoutParams.height = (int) (guideContentHeight * 0.35f);
                    shieldView.setLayoutParams(layoutParams);
                }
            }
        });


        // Attached last; the layout listener above fires once the node is laid out inside the
        // container.
        resultContainer.addView(notificationCleanerNode);
    }

    /**
     * Chains the cleaner animations. When the header finishes, the group collapses and the icons
     * hide 200 ms later. When the group finishes, the shield starts 300 ms later. When the shield
     * finishes, the header shows and the group expands with it. Uses views found by
     * initNotificationCleanerView, so it must run after it.
     */
    private void bindHeaderListeners() {
        notificationHeader.setOnHeaderAnimationFinishListener(new AnimatedNotificationHeader.OnHeaderAnimationFinishListener() {
            @Override
            public void onFinished() {
                notificationGroup.startCollapseAnimation();
                animatedIcons.postDelayed(() -> animatedIcons.startHideAnimation(), 200);
            }

            @Override
            public void onStarted() {

            }
        });
        notificationGroup.setOnAnimationFinishListener(new AnimatedNotificationGroup.OnAnimationFinishListener() {
            @Override
            public void onFinished() {
                handler.postDelayed(() -> shieldView.startAnimation(), 300);
            }

            @Override
            public void onStarted() {

            }
        });
        shieldView.setOnAnimationFinishListener(() -> {
            notificationHeader.setVisibility(View.VISIBLE);
            notificationGroup.expandWithHeader(notificationHeader);
        });
    }

    /**
     * After 200 ms the guide is made visible and slides in. The icons and group start their show
     * animations when the slide starts, not when it ends.
     */
    private void startGuideAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                guideView.setVisibility(View.VISIBLE);
                animateSlideIn(guideView, new AnimatorEndListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationEnd(animation);
                        animatedIcons.startShowAnimation();
                        notificationGroup.startShowAnimation();
                    }

                });
            }
        }, 200);
    }

    /**
     * Gives the action button the primary colour with 2 dp rounded corners; with no action button
     * it does nothing.
     */
    private void setButtonBackground(final Context context) {
        if (actionButton != null) {
            actionButton.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(activity.getPrimaryColor(), DensityUtils.dpToPx(2), false));
        }
    }

    /**
     * Each button init below inflates its own layout into resultContainer, binds that layout's b67
     * view as the flashing action button and routes its clicks to onClick.
     */
    private void initSmsDefaultButton() {
        View root = LayoutInflater.from(activity).inflate(com.home.sms.messages.emoji.R.layout.sv, resultContainer, false);
        actionButton = ViewUtils.findViewById(root, com.home.sms.messages.emoji.R.id.b67);
        actionButton.setRepeatCount(10);
        actionButton.setOnClickListener(this);
        resultContainer.addView(root);
    }

    /**
     * Same pattern for CALL_ASSISTANT: the click goes to CallAssistantManager.requestEnable in
     * onClick.
     */
    private void initCallAssistantButton() {
        View root = LayoutInflater.from(activity).inflate(com.home.sms.messages.emoji.R.layout.su, resultContainer, false);

        actionButton = ViewUtils.findViewById(root, com.home.sms.messages.emoji.R.id.b67);

        actionButton.setRepeatCount(10);
        actionButton.setOnClickListener(this);
        resultContainer.addView(root);
    }

    /**
     * UNREAD_MESSAGE variant; its click opens notification-listener settings.
     */
    private void initUnreadButton() {
        View unreadNode = LayoutInflater.from(activity).inflate(com.home.sms.messages.emoji.R.layout.sw, resultContainer, false);

        actionButton = ViewUtils.findViewById(unreadNode, com.home.sms.messages.emoji.R.id.b67);
        actionButton.setRepeatCount(10);

        actionButton.setOnClickListener(this);

        resultContainer.addView(unreadNode);
    }

    /**
     * WHATS_APP variant; its click also opens notification-listener settings.
     */
    private void initWhatsAppButton() {
        View emojiNode = LayoutInflater.from(activity).inflate(com.home.sms.messages.emoji.R.layout.sx, resultContainer, false);
        actionButton = ViewUtils.findViewById(emojiNode, com.home.sms.messages.emoji.R.id.b67);
        actionButton.setRepeatCount(10);
        actionButton.setOnClickListener(this);
        resultContainer.addView(emojiNode);
    }

    /**
     * SET_AS_DEFAULT variant; the bold label fills the app name into a format string.
     */
    private void initSetAsDefaultButton() {
        View setAsDefaultNode = LayoutInflater.from(activity).inflate(com.home.sms.messages.emoji.R.layout.sz, resultContainer, false);
        TextView setAsDefaultText = setAsDefaultNode.findViewById(R.id.b6j);
        setAsDefaultText.setText(setAsDefaultNode.getResources().getString(com.home.sms.messages.emoji.R.string.ag3, setAsDefaultNode.getResources().getString(android.support.rastermill.R.string.app_name)));
        setAsDefaultText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        actionButton = ViewUtils.findViewById(setAsDefaultNode, com.home.sms.messages.emoji.R.id.b67);
        actionButton.setRepeatCount(10);
        actionButton.setOnClickListener(this);

        resultContainer.addView(setAsDefaultNode);
    }

    /**
     * Per-type wiring of the freshly inflated view. DEFAULT_VIEW hides its parts for
     * playEnterAnimations, and AD wraps an ad layout and loads its icon. The other types bind
     * shared card views for CHARGE_SCREEN and NOTIFICATION_CLEANER, then add a type-specific
     * child. Only DEFAULT_VIEW, AD and CHARGE_SCREEN attach the view passed in.
     */
    protected void onFinishInflateResultView(View view, ResultCardFactory cardFactory, AdLoader adLoader) {
        Logger.d(TAG, "onFinishInflateResultView mType = " + type);
        final Context context = getContext();
        if (type == ResultType.DEFAULT_VIEW) {
            defaultFirstView = ViewUtils.findViewById(view, R.id.b5l);
            footerView = ViewUtils.findViewById(view, com.facebook.R.id.screen);

            fadeView = ViewUtils.findViewById(view, R.id.b5o);
            leftView = ViewUtils.findViewById(view, R.id.b5p);
            rightView = ViewUtils.findViewById(view, R.id.b5q);

            iconImage = ViewUtils.findViewById(view, R.id.b5n);
            clipIcon = ((ClipDrawable) (((ImageView) ViewUtils.findViewById(view, R.id.b5m)).getDrawable()));
            shadowView = ViewUtils.findViewById(view, R.id.q2);

            titleText = ViewUtils.findViewById(view, R.id.b5r);
            flashView = ViewUtils.findViewById(view, R.id.kj);

            // Codes 0 and 5 share one icon; a code outside 0 to 5 keeps the image from the layout.
            switch (resultType) {
                case 0:
                case 5:
                    iconImage.setImageResource(R.drawable.afw);
                    break;
                case 1:
                    iconImage.setImageResource(R.drawable.afv);
                    break;
                case 2:
                    iconImage.setImageResource(R.drawable.afy);
                    break;
                case 3:
                    iconImage.setImageResource(R.drawable.afx);
                    break;
                case 4:
                    iconImage.setImageResource(R.drawable.afz);
                    break;
                default:
                    break;
            }
            // The cast relies on the context being the ResultPageActivity held in activity.
            titleText.setTextColor(((ResultPageActivity) context).getPrimaryColor());
            // The title gets a 2 dp rounded background, and tapping it exits the result page.
            titleText.setBackgroundDrawable(DrawableUtils.createBackground(-1, -1118482, DensityUtils.dpToPx(2), false, true));

            titleText.setOnClickListener(v -> ((ResultPageActivity) context).exitResultPage());

            // Start state for playEnterAnimations: parts sit 77 dp lower and transparent, the
            // title has zero X scale and the icon is fully clipped.
            defaultFirstView.setTranslationY(DensityUtils.dpToPx(77f));
            defaultFirstView.setAlpha(0f);
            footerView.setTranslationY(DensityUtils.dpToPx(77f));
            footerView.setAlpha(0f);
            shadowView.setAlpha(0f);
            titleText.setScaleX(0f);
            titleText.setAlpha(0f);
            clipIcon.setLevel(0);
            fadeView.setAlpha(0f);
            leftView.setAlpha(0f);
            rightView.setAlpha(0f);
            resultContainer.addView(view);
        } else if (type == ResultType.AD) {
            View adView = LayoutInflater.from(getContext()).inflate(R.layout.ss, (ViewGroup) view, false);
            adPrimaryView = ViewUtils.findViewById(adView, R.id.b64);
            adPrimaryView.setBitmapConfig(Bitmap.Config.RGB_565);
            // Image width is the screen minus 27 dp and 20 dp on each side, and height is width /
            // 1.9. At density 2 on a 1080 px screen: 1080 − 108 − 80 = 892 px wide, about 469 px
            // tall.
            int adWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(27) * 2 - DensityUtils.dpToPx(20) * 2;
            int adHeight = (int) (adWidth / 1.9f);
            adPrimaryView.setTargetSizePX(adWidth, adHeight);

            adChoiceContainer = ViewUtils.findViewById(adView, R.id.b60);
            adTitleText = ViewUtils.findViewById(adView, R.id.b65);
            messageText = ViewUtils.findViewById(adView, R.id.b66);
            actionButton = ViewUtils.findViewById(adView, R.id.b67);
            adIconView = ViewUtils.findViewById(adView, R.id.b6_);

            // No flash repeats on the ad button, against 10 on function cards.
            actionButton.setRepeatCount(0);

            // The close button is in the outer view, not in the ad layout.
            ImageView closeButton = ViewUtils.findViewById(view, R.id.b6c);
            closeButton.setOnClickListener(v -> activity.onAdCloseClicked());

            // The container learns which child plays which role and is sealed by finishSetup
            // before bindAdInfo fills it.
            NativeAdContainerView nativeAdContainer = new NativeAdContainerView(getContext());
            nativeAdContainer.setContentView(adView);
            nativeAdContainer.setAdPrimaryView(adPrimaryView);
            nativeAdContainer.setAdChoiceView(adChoiceContainer);
            nativeAdContainer.setAdTitleView(adTitleText);
            nativeAdContainer.setAdBodyView(messageText);
            nativeAdContainer.setAdActionView(actionButton);
            nativeAdContainer.finishSetup();

            adPrimaryView.setVisibility(View.VISIBLE);

            // Glide work is skipped on a destroyed activity; the icon URL is preferred, and the
            // image URL is used when the icon URL is null.
            if (!ActivityUtils.isDestroyed(activity)) {
                ImageLoader.with(activity).load(adLoader.getIconUrl() != null ? adLoader.getIconUrl() : adLoader.getImageUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // When the icon URL failed, a second, listener-free request loads the
                        // image URL, posted because Glide refuses a new load into the view from
                        // its own callback. Returning false in both callbacks leaves the target
                        // to be updated by Glide as usual.
                        if (adLoader.getIconUrl() != null) {
                            adIconView.post(() -> ImageLoader.with(getContext()).load(adLoader.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().into(adIconView));
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(adIconView);
            }

            // Stored so bindAdInfo can fill this container.
            adContainer = nativeAdContainer;

            bindAdInfo(adLoader);

            FrameLayout adRoot = view.findViewById(R.id.b6d);
            adRoot.addView(nativeAdContainer);

            resultContainer.addView(view);
        } else {
            // Only these two types have the full card in their layout. For the other types these
            // fields stay null, and showContentDelayed checks for that.
            if (type == ResultType.CHARGE_SCREEN
                    || type == ResultType.NOTIFICATION_CLEANER) {
                adPrimaryView = ViewUtils.findViewById(view, R.id.b64);
                badgeIcon = ViewUtils.findViewById(view, R.id.b63);
                adChoiceContainer = ViewUtils.findViewById(view, R.id.b60);
                adIconView = ViewUtils.findViewById(view, R.id.b6_);
                adTitleText = ViewUtils.findViewById(view, R.id.b65);
                messageText = ViewUtils.findViewById(view, R.id.b66);
                actionButton = ViewUtils.findViewById(view, R.id.b67);
                actionButton.setRepeatCount(10);
                primaryCard = ViewUtils.findViewById(view, R.id.b62);
                decorView = ViewUtils.findViewById(view, R.id.b61);
                bottomCard = ViewUtils.findViewById(view, R.id.b69);

                colorView = ViewUtils.findViewById(view, R.id.b68);
                colorView.setBackgroundColor(activity.getPrimaryColor());

                adPrimaryView.setBitmapConfig(Bitmap.Config.RGB_565);
                // Same size rule as the AD branch.
                int adWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(27) * 2 - DensityUtils.dpToPx(20) * 2;
                int adHeight = (int) (adWidth / 1.9f);
                adPrimaryView.setTargetSizePX(adWidth, adHeight);
            }
            // AD and DEFAULT_VIEW were handled above, so they never reach this switch.
            switch (type) {
                case NOTIFICATION_CLEANER:
                    initNotificationCleanerView();
                    bindHeaderListeners();
                    break;
                case UNREAD_MESSAGE:
                    initUnreadButton();
                    break;
                case WHATS_APP:
                    initWhatsAppButton();
                    break;
                case SET_SMS_DEFAULT:
                    initSmsDefaultButton();
                    break;
                case CALL_ASSISTANT:
                    initCallAssistantButton();
                    break;
                case CHARGE_SCREEN:
                    // The charge screen attaches the inflated card itself, so its button is the
                    // one found above.
                    actionButton.setOnClickListener(this);
                    resultContainer.addView(view);
                    break;
                case SET_AS_DEFAULT:
                    initSetAsDefaultButton();
                    break;
            }
        }
    }

    /**
     * Layout inflated into the transition container during init.
     */
    protected abstract int getLayoutId();

    /**
     * Called once with the transition container, right after its layout is inflated.
     */
    protected abstract void bindView(View view);

    /**
     * Fills the ad only when a container exists; each call appends the suffix to the session ad
     * source again.
     */
    void bindAdInfo(AdLoader adLoader) {
        if (adContainer != null) {
            adContainer.fillNativeAd(adLoader, null);
            ResultPageSession.adSource += "_SevenInOne";
        }
    }

    /**
     * Hook run when the card list starts sliding in; empty here.
     */
    protected void onTransitionEnd() {
    }

    /**
     * Receives the transition container when the transition starts.
     */
    protected abstract void addAnimatedView(View animatedView);

    /**
     * Needs a transition container. Single-card types schedule the content at 1600 ms, and other
     * types the card scroll at 860 ms, but only when resultType is outside 0 to 5; for codes 0 to
     * 5 nothing is scheduled here. DEFAULT_VIEW takes the else branch, where scheduleCardScroll
     * returns at once.
     */
    public void startTransitionAnimation() {
        Logger.d(TAG, "startTransitionAnimation mTransitionView = " + transitionView);
        if (transitionView != null) {
            addAnimatedView(transitionView);
            if (type == ResultType.AD
                    || type == ResultType.CALL_ASSISTANT
                    || type == ResultType.CHARGE_SCREEN
                    || type == ResultType.NOTIFICATION_CLEANER
                    || type == ResultType.UNREAD_MESSAGE
                    || type == ResultType.WHATS_APP
                    || type == ResultType.SET_AS_DEFAULT
                    || type == ResultType.SET_SMS_DEFAULT) {
                if (resultType != 2
                        && resultType != 3
                        && resultType != 4
                        && resultType != 0
                        && resultType != 5
                        && resultType != 1) {
                    showContentDelayed(1600);
                }
            } else {
                final int cardTransitionDelay = 860;
                if (resultType != 0
                        && resultType != 5
                        && resultType != 2
                        && resultType != 3
                        && resultType != 4
                        && resultType != 1) {
                    scheduleCardScroll(cardTransitionDelay);
                }
            }
        }

    }

    /**
     * Shown stats count only AD, CARD_VIEW and DEFAULT_VIEW. After that, single-card types show at
     * once, CARD_VIEW slides its list in and DEFAULT_VIEW plays its enter animations.
     */
    public void onResultShown() {
        if (!isFunctionType()) {
            ResultPageStats.logResultShown();
            if (activity.shouldLogExtraEvents()) {
                ResultPageStats.logResultShownExtra();
            }
        }
        if (type == ResultType.AD
                || type == ResultType.CALL_ASSISTANT
                || type == ResultType.CHARGE_SCREEN
                || type == ResultType.NOTIFICATION_CLEANER
                || type == ResultType.UNREAD_MESSAGE
                || type == ResultType.WHATS_APP
                || type == ResultType.SET_AS_DEFAULT
                || type == ResultType.SET_SMS_DEFAULT) {
            showContentDelayed(0);
            if (type == ResultType.AD) {
                ResultPageStats.logAdShown();
                if (activity.shouldLogExtraEvents()) {
                    ResultPageStats.logAdShownExtra();
                }
                Analytics.logEvent("ResultPage_BoostDoneAd_Show");
            }

        } else if (type == ResultType.CARD_VIEW) {
            scheduleCardScroll(0);
        } else {
            playEnterAnimations();
        }
    }

    /**
     * Timeline in ms after the call: first view and footer rise 0–320, title 40–360, shadow
     * 200–480, flash at 320, icon clip 800–1080 and icon pop 840–1240. The stream fades 1120–2160,
     * the left view 1360–2480 and the right view 1480–2080. Only DEFAULT_VIEW sets the views used
     * here.
     */
    public void playEnterAnimations() {
        cardView.setVisibility(View.VISIBLE);
        functionContainer.setTranslationY(0);
        defaultFirstView.animate().alpha(1f).translationY(0).setDuration(320).start();
        footerView.animate().alpha(1f).translationY(0).setDuration(320).start();

        shadowView.animate().alpha(1f).setDuration(280).setStartDelay(200).start();
        titleText.animate().alpha(1f).scaleX(1f).setDuration(320).setStartDelay(40).start();

        // 0 to 10000 covers the whole ClipDrawable level range.
        ValueAnimator animator = ValueAnimator.ofInt(0, 10000);
        animator.setDuration(280);
        animator.setStartDelay(800);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            clipIcon.setLevel(value);
        });
        animator.start();

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        // The icon overshoots to 1.21 and settles back to 1 while it fades in.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1.14f, 1.17f, 1.20f, 1.21f, 1.20f, 1.17f, 1.13f, 1.06f, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1.14f, 1.17f, 1.20f, 1.21f, 1.20f, 1.17f, 1.13f, 1.06f, 1);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(iconImage, alpha, scaleX, scaleY);
        scaleAnimator.setDuration(400);
        scaleAnimator.setStartDelay(840);
        scaleAnimator.start();

        // Keyframes 0, 1, 0.15 and 0.89 make a flicker that ends mostly opaque.
        ObjectAnimator streamFadeAnimation = ObjectAnimator.ofFloat(fadeView, View.ALPHA, 0, 1, 0.15f, 0.89f);
        streamFadeAnimation.setInterpolator(new LinearInterpolator());
        streamFadeAnimation.setDuration(1040);
        streamFadeAnimation.setStartDelay(1120);
        streamFadeAnimation.start();

        ObjectAnimator leftFadeAnimation = ObjectAnimator.ofFloat(leftView, View.ALPHA, 0, 0.8f, 0.1f, 0.8f);
        leftFadeAnimation.setInterpolator(new LinearInterpolator());
        leftFadeAnimation.setDuration(1120);
        leftFadeAnimation.setStartDelay(1360);
        leftFadeAnimation.start();

        rightView.animate().setInterpolator(new LinearInterpolator()).alpha(0.6f).setDuration(600).setStartDelay(1480).start();

        footerView.postDelayed(() -> flashView.startFlash(), 320);
    }

    /**
     * After the delay, shows the card and branches. NOTIFICATION_CLEANER runs its guide animation,
     * and SET_AS_DEFAULT logs and slides the function container in. The rest reset the full card
     * and slide in, stamping lastShowTime when the slide ends or is cancelled; the action button
     * flashes when the slide starts.
     */
    public void showContentDelayed(long delay) {
        cardView.postDelayed(() -> {
            cardView.setVisibility(View.VISIBLE);
            if (colorView != null) {
                colorView.setVisibility(View.VISIBLE);
            }
            if (type == ResultType.NOTIFICATION_CLEANER) {
                Analytics.logEvent("NotificationCleaner_Guide_Show", "type", "ResultPage_Full");
                startGuideAnimation();
            } else if (type == ResultType.SET_AS_DEFAULT) {
                SetAsHomeStats.logShow();
                // Logs the lifetime show count kept in preferences, with 0 when none is stored.
                Analytics.logEvent("SetAsHome_ResultPage_Show", true, "type", "" + AppPrefs.getInstance(AppContext.PREFS_SET_AS_DEFAULT).getInt("PREFS_SET_AS_DEFAULT_SHOW_LIFE_COUNT", 0));

                animateSlideIn(functionContainer, new AnimatorEndListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationEnd(animation);

                        actionButton.startFlash();
                    }
                });

            } else {
                // UNREAD_MESSAGE, WHATS_APP and AD skip the reset; for the other types the null
                // checks cover cards that lack these views.
                if (type != ResultType.UNREAD_MESSAGE && type != ResultType.WHATS_APP && type != ResultType.AD) {
                    if (primaryCard != null) {
                        primaryCard.setAlpha(1f);
                    }
                    if (decorView != null) {
                        decorView.setAlpha(1f);
                    }
                    if (bottomCard != null) {
                        bottomCard.setAlpha(1f);
                        bottomCard.setScaleX(1f);
                        bottomCard.setScaleY(1f);
                    }
                }

                animateSlideIn(functionContainer, new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationEnd(animation);
                        actionButton.startFlash();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        lastShowTime = System.currentTimeMillis();
                        Logger.i(TAG, "adOrFunctionShowTime = " + lastShowTime);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        lastShowTime = System.currentTimeMillis();
                        Logger.i(TAG, "adOrFunctionShowTime = " + lastShowTime);
                    }
                });
            }
        }, delay);
    }

    /**
     * The remote delay is in seconds (default 0) and is compared in milliseconds. Example: a 3 s
     * setting and a slide that ended 2500 ms ago give false. Before any slide has ended
     * lastShowTime is −1, so the elapsed time is the whole clock value.
     */
    public boolean isShowTimeoutPassed() {
        long delay = RemoteConfig.getInt(0, "Application", "ResultPage", "SevenInOneDelayTime") * 1000;
        long timeout = System.currentTimeMillis() - lastShowTime;
        return timeout > delay;
    }

    /**
     * Only for CARD_VIEW with a card view. The background starts sliding now. After the delay the
     * list gets top padding of dimen g, scrolls up by the same amount and slides in;
     * onTransitionEnd runs when the slide starts.
     */
    public void scheduleCardScroll(long delay) {
        if (type != ResultType.CARD_VIEW || cardView == null) {
            return;
        }

        slideWhenLaidOut();

        cardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardView.setVisibility(View.VISIBLE);
                int paddingTop = activity.getResources().getDimensionPixelSize(R.dimen.g);
                recyclerView.setPadding(0, paddingTop, 0, 0);
                recyclerView.scrollBy(0, -paddingTop);
                animateSlideIn(recyclerView, new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationEnd(animation);
                        onTransitionEnd();
                    }
                });
            }
        }, delay);
    }

    /**
     * Moves the view from bottomTrans to 0 over 440 ms, since translation = bottomTrans × (1 −
     * fraction). Example: screenHeight 2214, dimen sg 200, status bar 63 and 15 dp = 45 px start
     * the view 1906 px lower.
     */
    private void animateSlideIn(View view, AnimatorEndListener endListener) {
        float bottomTrans = screenHeight - activity.getResources().getDimensionPixelSize(com.home.sms.messages.emoji.R.dimen.sg) - DensityUtils.getStatusBarHeight(activity) - DensityUtils.dpToPx(15);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(440);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            value = 1 - value;
            view.setTranslationY(bottomTrans * value);

        });
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addListener(endListener);
        valueAnimator.start();

        // Made visible right after the animator starts.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * A top bar width above 0 means it is laid out, so its screen rect can be read now; otherwise
     * the slide waits for one global layout.
     */
    void slideWhenLaidOut() {
        if (backgroundView == null) {
            return;
        }
        int topBarRight = topBar.getWidth();
        if (topBarRight > 0) {
            animateTopMargin();
        } else {
            topBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    topBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    animateTopMargin();
                }
            });
        }
    }

    /**
     * A single-value ValueAnimator runs from 0 to that value, so the margin goes from 0 to a
     * negative number. Example: screen 2340 and top bar bottom 200 give −2140, putting the
     * full-screen background's bottom edge at the bar. For CARD_VIEW, dimen g is also subtracted
     * from the distance.
     */
    private void animateTopMargin() {
        final float topMarginRelativeScreen = ViewUtils.getViewRectOnScreen(topBar).bottom;
        ValueAnimator animator = ValueAnimator.ofFloat(type == ResultType.CARD_VIEW ? -(DensityUtils.getScreenHeight(getContext()) - topMarginRelativeScreen - activity.getResources().getDimensionPixelSize(com.home.sms.messages.emoji.R.dimen.g)) : -(DensityUtils.getScreenHeight(getContext()) - topMarginRelativeScreen));
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setTopMargin((int) value);
        });
        animator.setDuration(440);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    /**
     * The cast requires the background's layout params to be RelativeLayout params.
     */
    private void setTopMargin(int topMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        backgroundView.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the background to the full screen, so a top margin equal to minus the screen height
     * would hide it completely.
     */
    private void layoutBackground() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(getContext());
        layoutParams.height = DensityUtils.getScreenHeight(getContext());
        backgroundView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the host activity, so callers can cast it back to ResultPageActivity.
     */
    protected Context getContext() {
        return activity;
    }

    /**
     * Handles only clicks from views with id b67, choosing the action by type. AD, DEFAULT_VIEW
     * and CARD_VIEW have no case and ignore it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b67:
                switch (type) {
                    case UNREAD_MESSAGE:
                        Analytics.logEvent("UnreadMessage_Guide_Click", true, "type", "ResultPage_Full");
                        Analytics.logEvent("NotificationAccess_System_Show", "type", "UnreadMessage");
                        openNotificationListenerSettings();
                        break;
                    case WHATS_APP:
                        Analytics.logEvent("NotificationAccess_System_Show", "type", "WhatsApp");
                        openNotificationListenerSettings();
                        break;
                    case NOTIFICATION_CLEANER:
                        Analytics.logEvent("NotificationCleaner_Guide_Clicked", "type", "ResultPage_Full");
                        Analytics.logEvent("NotificationCleaner_Enterance_Click", "type", "ResultPage");
                        // The cleaner is turned on before the access check, so it stays on even if
                        // access is never granted.
                        NotificationCleanerProvider.setNotificationCleanerEnabled(true);
                        // With access already granted, opens the blocked-notifications screen and
                        // closes this page; otherwise sends the user to settings, where polling
                        // starts.
                        if (NotificationAccessChecker.isGranted(activity)) {
                            NotificationCleanerEntrance.onEnter();
                            sendGetActiveNotificationBroadcast();
                            Intent intent = new Intent(activity, NotificationBlockedActivity.class);
                            activity.startActivity(intent);
                            activity.finishSelf();
                        } else {
                            Analytics.logEvent("NotificationAccess_System_Show", "type", "NotificationCleaner_Full");
                            openNotificationListenerSettings();
                        }
                        break;
                    case SET_SMS_DEFAULT:
                        Intent intent = DefaultSmsHelper.getInstance().getSetDefaultIntent(activity);
                        // Request code 101; the result arrives in the activity's onActivityResult.
                        activity.startActivityForResult(intent, 101);
                        Analytics.logEvent("ResultPage_SetAsDefaultSMS_Click", false, "type", DefaultHomeChecker.isDefaultHome() ? "DefaultLauncher" : "UnDefaultLauncher");
                        break;
                    case CHARGE_SCREEN:
                        ChargingScreenSettings.setEnabled(true);
                        ToastUtils.show(R.string.aff);
                        activity.exitResultPage();
                        break;
                    case CALL_ASSISTANT:
                        // The page closes only when requestEnable returns true; the click is
                        // logged either way.
                        if (CallAssistantManager.requestEnable(activity)) {
                            activity.exitResultPage();
                        }
                        CallAssistantManager.logClick(1);
                        break;
                    case SET_AS_DEFAULT:
                        SetAsHomeStats.logClick();
                        Analytics.logEvent("SetAsHome_ResultPage_Click", true, "type", "" + AppPrefs.getInstance(AppContext.PREFS_SET_AS_DEFAULT).getInt("PREFS_SET_AS_DEFAULT_SHOW_LIFE_COUNT", 0));
                        DefaultLauncherManager.getInstance().requestSetDefault(activity, DefaultLauncherManager.RequestSource.RESULT_PAGE, 1101, false, true);
                        // The success logging is handed to DefaultLauncherCallbacks as a runnable,
                        // not run here.
                        DefaultLauncherCallbacks.runOnSetAsDefault(new Runnable() {
                            @Override
                            public void run() {
                                SetAsHomeStats.logSuccess();
                                Analytics.logEvent("SetAsHome_ResultPage_Success", true, "type", "" + AppPrefs.getInstance(AppContext.PREFS_SET_AS_DEFAULT).getInt("PREFS_SET_AS_DEFAULT_SHOW_LIFE_COUNT", 0));

                                Analytics.logEvent("HidePhotos_ResultPage_Guide_Click", true);
                            }
                        });
                        break;
                }
                break;
        }
    }

    /**
     * The broadcast is limited to this app's own package.
     */
    private void sendGetActiveNotificationBroadcast() {
        Logger.d(NotificationServiceV18.TAG, "NotificationGuideActivity sendGetActiveNotificationBroadcast");
        Intent broadcastIntent = new Intent("get_current_active_notifications");
        broadcastIntent.setPackage(PackageUtils.getPackageName());
        activity.sendBroadcast(broadcastIntent);
    }

    /**
     * Opens notification-listener settings in a new, cleared task, and only logs a failure. On API
     * 18 and up, a successful start also shows the full-screen access guide window for the three
     * notification types. Polling restarts on every call, even if the settings screen failed to
     * open.
     */
    private void openNotificationListenerSettings() {
        boolean jumpToSettingsSuccess = false;
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            jumpToSettingsSuccess = true;
        } catch (Exception e) {
            Logger.d(TAG, "start system setting error!");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (jumpToSettingsSuccess) {
                switch (type) {
                    case UNREAD_MESSAGE:
                        Analytics.logEvent("Authority_NotificationAccess_Guide_showed", "type", "UnreadMessage");
                        Analytics.logEvent("AuthorityPage_NotificationAccess_Guide_Show", true, "type", "ResultPage_UnreadMessage_Full");
                        LauncherFloatWindowManager.getInstance().showWindow(AppContextHolder.getContext(), LauncherFloatWindowManager.WindowType.NOTIFICATION_CLEANER_ACCESS_FULL_SCREEN, false);
                        break;
                    case WHATS_APP:
                        Analytics.logEvent("Authority_NotificationAccess_Guide_showed", "type", "WhatsApp");
                        Analytics.logEvent("AuthorityPage_NotificationAccess_Guide_Show", true, "type", "ResultPage_WhatsApp_Full");
                        LauncherFloatWindowManager.getInstance().showWindow(AppContextHolder.getContext(), LauncherFloatWindowManager.WindowType.NOTIFICATION_CLEANER_ACCESS_FULL_SCREEN, false);
                        break;
                    case NOTIFICATION_CLEANER:
                        Analytics.logEvent("Authority_NotificationAccess_Guide_showed", "type", "NotificationCleaner");
                        Analytics.logEvent("AuthorityPage_NotificationAccess_Guide_Show", true, "type", "ResultPage_NC_Full");
                        LauncherFloatWindowManager.getInstance().showWindow(AppContextHolder.getContext(), LauncherFloatWindowManager.WindowType.NOTIFICATION_CLEANER_ACCESS_FULL_SCREEN, false);
                        break;
                }
            }
        }

        // Poll for the granted permission every second, give up after two minutes
        handler.removeMessages(ResultHandler.MSG_WHAT_NOTIFICATION_LISTENING_CHECK);
        handler.removeMessages(ResultHandler.MSG_WHAT_NOTIFICATION_LISTENING_CANCEL);
        handler.sendEmptyMessageDelayed(ResultHandler.MSG_WHAT_NOTIFICATION_LISTENING_CHECK, 1000);
        // The removes above keep a repeated call from running two polls or an early cancel; a
        // second call 60 s in restarts the full two minutes.
        handler.sendEmptyMessageDelayed(ResultHandler.MSG_WHAT_NOTIFICATION_LISTENING_CANCEL, 120000L);

        Analytics.logEvent("NotificationCleaner_AccessGuide_Show");
    }

    /**
     * Per-type show reporting: counters in preferences are incremented and stamped with the show
     * time. For the counted types, the new count chooses the First, Second, Third or other label.
     */
    private void reportShow(ResultType type) {
        if (type == ResultType.SET_AS_DEFAULT) {
            DefaultLauncherManager.getInstance().logGuideShown();
        } else if (type == ResultType.SET_SMS_DEFAULT) {
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).incrementAndGet("into_set_default_sms_count");
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).putLong("into_set_default_sms_shown_time", System.currentTimeMillis());

            Analytics.logEvent("ResultPage_SetAsDefaultSMS_Show", true, "type", DefaultHomeChecker.isDefaultHome() ? "DefaultLauncher" : "UnDefaultLauncher");
        } else if (type == ResultType.AD) {
            Analytics.logEvent("ResultPage_Cards_Show", "type", "AD");
        } else if (type == ResultType.CALL_ASSISTANT) {
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).incrementAndGet("into_call_assistant_count");
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).putLong("into_call_assistant_shown_time", System.currentTimeMillis());
            CallAssistantManager.logShow(1);
        } else if (type == ResultType.CHARGE_SCREEN) {
            // The charge-screen count lives in the charging preferences, but its show time goes to
            // the result-page preferences.
            int count = AppPrefs.getInstance(AppContext.PREFS_CHARGING).incrementAndGet("into_battery_protection_count");
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).putLong("into_battery_protection_shown_time", System.currentTimeMillis());
            Analytics.logEvent("ResultPage_Cards_Show", "type", "ChargingScreen_Full");
            Analytics.logEvent("ResultPage_Battery_Show", "type", getCountLabel(count));
        } else if (type == ResultType.NOTIFICATION_CLEANER) {
            int count = AppPrefs.getInstance(AppContext.PREFS_NOTIFICATION_CLEANER).incrementAndGet("into_notification_cleaner_count");
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).putLong("into_notification_cleaner_shown_time", System.currentTimeMillis());
            Analytics.logEvent("ResultPage_Cards_Show", "type", "NotificationCleaner_Full");
            Analytics.logEvent("ResultPage_Notification_Show", "type", getCountLabel(count));
            Analytics.logEvent("ResultPage_NotificationAccess_Show", true, "type", "NotificationCleaner_Full");
            AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Guide_Showed", "ResultPage_NC_Full");
        } else if (type == ResultType.SET_AS_DEFAULT) {
            DefaultLauncherManager.getInstance().logGuideShown();
        } else if (type == ResultType.UNREAD_MESSAGE) {
            int count = AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).incrementAndGet("into_unread_message_count");
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).putLong("into_unread_message_shown_time", System.currentTimeMillis());
            Analytics.logEvent("UnreadMessage_Guide_Show", true, "type", "ResultPage_Full");
            Analytics.logEvent("ResultPage_Cards_Show", "type", "UnreadMessage");
            Analytics.logEvent("ResultPage_Notification_Show", "type", getCountLabel(count));
            Analytics.logEvent("ResultPage_NotificationAccess_Show", true, "type", "UnreadMessage");
            AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Guide_Showed", "ResultPage_UnreadMessage_Full");
        } else if (type == ResultType.WHATS_APP) {
            int count = AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).incrementAndGet("into_whats_app_count");
            AppPrefs.getInstance(AppContext.PREFS_RESULT_PAGE).putLong("into_whats_app_shown_time", System.currentTimeMillis());
            Analytics.logEvent("WhatsAppFB_Guide_Show", "type", "ResultPage_Full");
            Analytics.logEvent("ResultPage_Cards_Show", "type", "WhatsApp");
            Analytics.logEvent("ResultPage_Notification_Show", "type", getCountLabel(count));
            Analytics.logEvent("ResultPage_NotificationAccess_Show", true, "type", "WhatsApp");
            AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Guide_Showed", "ResultPage_WhatsApp_Full");
        }
    }

    /**
     * Click analytics per type, reading the stored show counts with a default of 1, so a missing
     * count is labelled First; AD logs nothing.
     */
    protected void reportClick(ResultType type) {
        if (type == ResultType.AD) {

        } else if (type == ResultType.CHARGE_SCREEN) {
            Analytics.logEvent("ResultPage_Cards_Click", "Type", "ChargingScreen_Full");
            Analytics.logEvent("ResultPage_Battery_Clicked", true, "Type", getCountLabel(AppPrefs.getInstance(AppContext.PREFS_CHARGING).getInt("into_battery_protection_count", 1)));
        } else if (type == ResultType.NOTIFICATION_CLEANER) {
            Analytics.logEvent("ResultPage_NotificationAccess_Clicked", true, "type", "NotificationCleaner_Full");
            AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Guide_Clicked", "ResultPage_NC_Full");
            Analytics.logEvent("ResultPage_Cards_Click", "Type", "NotificationCleaner_Full");
            Analytics.logEvent("ResultPage_Notification_Clicked", true, "Type", getCountLabel(AppPrefs.getInstance(AppContext.PREFS_NOTIFICATION_CLEANER).getInt("into_notification_cleaner_count", 1)));
        } else if (type == ResultType.UNREAD_MESSAGE) {
            Analytics.logEvent("ResultPage_Cards_Click", "Type", "UnreadMessage");
            Analytics.logEvent("ResultPage_NotificationAccess_Clicked", true, "type", "UnreadMessage");
            AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Guide_Clicked", "ResultPage_UnreadMessage_Full");
        } else if (type == ResultType.WHATS_APP) {
            Analytics.logEvent("WhatsAppFB_Guide_Click", "type", "ResultPage_Full");
            Analytics.logEvent("ResultPage_Cards_Click", "Type", "WhatsApp");
            Analytics.logEvent("ResultPage_NotificationAccess_Clicked", true, "type", "WhatsApp");
            AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Guide_Clicked", "ResultPage_WhatsApp_Full");
        }
    }

    /**
     * Counts 1 to 3 map to ordinal labels; 0, negatives and anything above 3 give other.
     */
    private String getCountLabel(int count) {
        String countLabel = "other";
        switch (count) {
            case 1:
                countLabel = "First";
                break;
            case 2:
                countLabel = "Second";
                break;
            case 3:
                countLabel = "Third";
                break;
        }
        return countLabel;
    }

    /**
     * Marks the controller initialized, then shows the interstitial or schedules the result page.
     */
    protected void onStart() {
        initialized = true;
        showInterstitialAd();
    }


    /**
     * True for the seven function types; AD, CARD_VIEW and DEFAULT_VIEW give false.
     */
    private boolean isFunctionType() {
        return type == ResultType.WHATS_APP
                || type == ResultType.UNREAD_MESSAGE
                || type == ResultType.CALL_ASSISTANT
                || type == ResultType.CHARGE_SCREEN
                || type == ResultType.NOTIFICATION_CLEANER
                || type == ResultType.SET_AS_DEFAULT
                || type == ResultType.SET_SMS_DEFAULT;
    }

    /**
     * If the fallback is still armed, cancels it and hands it to onResume, so the result page does
     * not open while paused.
     */
    public void onPause() {
        {
            if (checkPending) {
                delayHandler.removeMessages(100);
                resumePending = true;
                checkPending = false;
            }
        }
    }

    /**
     * Opens the result page 250 ms after resuming, once per cancelled fallback.
     */
    public void onResume() {
        if (resumePending) {
            new Handler().postDelayed(() -> openResultPage(), 250);
            resumePending = false;
        }
    }

    /**
     * With an ad, arms the two-second fallback, sets the title and listener, shows the ad and
     * logs. Without one, opens the result page after 250 ms. Request stats count only non-function
     * types, but shown stats are logged for any type once an ad exists.
     */
    private void showInterstitialAd() {
        if (!isFunctionType()) {
            ResultPageStats.logInterstitialRequested();
            if (activity.shouldLogExtraEvents()) {
                ResultPageStats.logInterstitialRequestedExtra();
            }
        }
        if (interstitialAd != null) {
            checkPending = true;
            delayHandler.sendEmptyMessageDelayed(100, 2000);

            interstitialAd.setTitle(AppContextHolder.getContext().getString(R.string.o4));
            interstitialAd.setAdListener(new InterstitialAd.AdListener() {
                @Override
                public void onAdDisplayFailed(AdError error) {

                }

                @Override
                public void onAdDisplayed() {
                    // The activity finishes when the ad appears, not when it is dismissed.
                    if (finishOnDismiss) {
                        activity.finish();
                    }
                }

                @Override
                public void onAdClicked() {
                    ResultPageAds.markAdClicked("Weel");
                }

                @Override
                public void onAdClosed() {
                    // Released only once; the dismiss time goes into the default preferences.
                    if (interstitialAd != null) {
                        interstitialAd.release();
                        interstitialAd = null;
                    }
                    AppPrefs.getInstance(AppContext.PREFS_DEFAULT).putLong("interstitial_ad_dismiss_time", System.currentTimeMillis());
                }
            });
            interstitialAd.show(activity, null);
            ResultPageSession.adSource = ResultPageSession.adSource + "_RPI";

            ResultPageStats.logInterstitialShown();
            if (activity.shouldLogExtraEvents()) {
                ResultPageStats.logInterstitialShownExtra();
            }

            Analytics.logEvent("Resultpage_FullAd_Show");
        } else {
            new Handler().postDelayed(() -> openResultPage(), 250);
        }
    }

    /**
     * Safe to call more than once, because the field is nulled after release.
     */
    public void releaseInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }

    /**
     * Brings the result activity to the front, reusing a running instance, unless launched is
     * true.
     */
    protected void openResultPage() {
        if (!launched) {
            final Intent intent = new Intent(AppContextHolder.getContext(), ResultPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    /**
     * Read only by openResultPage; it defaults to false.
     */
    private boolean launched;

    /**
     * Static and holding a weak reference, so queued poll messages do not keep the controller
     * alive; once the controller is gone, the next message clears both kinds.
     */
    static class ResultHandler extends Handler {

        static final int MSG_WHAT_NOTIFICATION_LISTENING_CHECK = 100;
        static final int MSG_WHAT_NOTIFICATION_LISTENING_CANCEL = 101;

        private WeakReference<ResultController> controllerRef;

        public ResultHandler(ResultController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            ResultController controller = controllerRef.get();
            if (controller == null) {
                removeMessages(MSG_WHAT_NOTIFICATION_LISTENING_CHECK);
                removeMessages(MSG_WHAT_NOTIFICATION_LISTENING_CANCEL);
                return;
            }
            // The activity and type are read when the message arrives, so a later type change
            // applies.
            ResultPageActivity activity = controller.activity;
            ResultType type = controller.type;

            switch (msg.what) {
                case MSG_WHAT_NOTIFICATION_LISTENING_CHECK:
                    Logger.d(TAG, "MSG_WHAT_NOTIFICATION_LISTENING_CHECK");
                    // Not granted yet: checks again in one second, until the cancel message
                    // removes the pending check.
                    if (!NotificationAccessChecker.isGranted(activity)) {
                        Logger.d(TAG, "MSG_WHAT_NOTIFICATION_LISTENING_CHECK, continue check");
                        sendEmptyMessageDelayed(MSG_WHAT_NOTIFICATION_LISTENING_CHECK, 1000);
                    } else {
                        switch (type) {
                            case UNREAD_MESSAGE:
                                Analytics.logEvent("NotificationAccess_Grant_Success", true, "type", "UnreadMessage");
                                Analytics.logEvent("AuthorityPage_NotificationAccess_Grant_Success", true, "type", "ResultPage_UnreadMessage_Full");
                                AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Granted", "ResultPage_UnreadMessage_Full");
                                activity.exitResultPage();
                                break;
                            case WHATS_APP:
                                Analytics.logEvent("NotificationAccess_Grant_Success", true, "type", "WhatsApp");
                                Analytics.logEvent("AuthorityPage_NotificationAccess_Grant_Success", true, "type", "ResultPage_WhatsApp_Full");
                                AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Granted", "ResultPage_WhatsApp_Full");
                                activity.exitResultPage();
                                break;
                            case NOTIFICATION_CLEANER:
                                NotificationCleanerManager.getInstance().sendCommand(10009);
                                Intent intent = new Intent(AppContextHolder.getContext(), NotificationGuideActivity.class);
                                intent.putExtra("EXTRA_IS_AUTHORIZATION_SUCCESS", true);
                                // Started from the application context, which needs NEW_TASK; the
                                // other flags reuse an existing top instance.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                                AppContextHolder.getContext().startActivity(intent);

                                Analytics.logEvent("NotificationAccess_Grant_Success", true, "type", "NotificationCleaner_Full");
                                Analytics.logEvent("AuthorityPage_NotificationAccess_Grant_Success", true, "type", "ResultPage_NC_Full");
                                AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Granted", "ResultPage_NC_Full");
                                break;
                        }
                        // Runs for every type once access is granted and closes this page; for
                        // types without a case above, only this cleanup runs.
                        NotificationAccessGuide.onAccessGranted();
                        LauncherFloatWindowManager.getInstance().dismissAll();
                        LauncherFloatWindowManager.getInstance().setGuideVisible(false);
                        activity.finishSelf();
                    }
                    break;
                case MSG_WHAT_NOTIFICATION_LISTENING_CANCEL:
                    Logger.d(TAG, "MSG_WHAT_NOTIFICATION_LISTENING_CANCEL");
                    // Stops the poll; the cancel message is never resent.
                    removeMessages(MSG_WHAT_NOTIFICATION_LISTENING_CHECK);
                    break;
            }
        }
    }
}
