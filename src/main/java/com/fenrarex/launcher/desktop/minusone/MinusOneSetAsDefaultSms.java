/*
 * A full-screen page that asks the user to make this app the default SMS app, with a native ad
 * slot below. onFinishInflate sizes and spaces the children in proportion to screen width.
 * showDefaultSmsPrompt either launches the system default-SMS request automatically, limited by a
 * stored count and by calendar day, or else renders an ad layout and loads one ad into it.
 * loadNativeAd and release share the adRequest and nativeAd fields. A button click launches the
 * same request, and delayed checks 8 seconds later log whether the app became the default.
 */
package com.fenrarex.launcher.desktop.minusone;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.home.screen.live.HD.wallpaper.AdError;
import com.home.screen.live.HD.wallpaper.AdLoader;
import com.home.screen.live.HD.wallpaper.AdManager;
import com.home.screen.live.HD.wallpaper.AdPlacementKeys;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.DateUtil;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.DefaultSmsHelper;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.NativeAdContainer;
import com.home.screen.live.HD.wallpaper.NativeAdRequest;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.UiDispatcher;
import com.home.sms.messages.emoji.R;

import java.util.List;

import net.appcloudbox.ads.base.ContainerView.AcbNativeAdIconView;

public class MinusOneSetAsDefaultSms extends RelativeLayout implements View.OnClickListener {
    /**
     * The ad currently shown; the old one is released when a new ad arrives and in release().
     */
    private AdLoader nativeAd;
    /**
     * The live ad request; the old one is released before a new one is created.
     */
    private NativeAdRequest adRequest;
    private ViewGroup adContainer;

    public MinusOneSetAsDefaultSms(Context context) {
        super(context);
    }

    public MinusOneSetAsDefaultSms(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinusOneSetAsDefaultSms(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DensityUtils.initialize(getContext());
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int statusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        int navBarHeight = DensityUtils.getNavigationBarHeight(getContext());
        // The bottom padding equals the navigation bar height, so the content clears it.
        setPadding(getLeft(), getTop(), getRight(), navBarHeight);

        View image = findViewById(R.id.azk);
        RelativeLayout.LayoutParams params = (LayoutParams) image.getLayoutParams();
        // The image keeps a 680:1080 height-to-width ratio; a 720 px screen gives (int)(720 /
        // 1080f * 680) = 453.
        params.height = (int) (screenWidth / 1080f * 680);

        View title = findViewById(R.id.azl);
        RelativeLayout.LayoutParams titleParam = (LayoutParams) title.getLayoutParams();
        // Side margins are 11% of screen width, so 1080 px gives 118; the content below reuses the
        // same value.
        titleParam.leftMargin = titleParam.rightMargin = (int) (screenWidth * 0.11f);

        View content = findViewById(R.id.azm);
        RelativeLayout.LayoutParams contentParam = (LayoutParams) content.getLayoutParams();
        contentParam.leftMargin = contentParam.rightMargin = titleParam.leftMargin;

        View btn = findViewById(R.id.azn);
        RelativeLayout.LayoutParams btnParams = (LayoutParams) btn.getLayoutParams();
        // The button is inset 15% per side, so 1080 px gives 162.
        btnParams.leftMargin = btnParams.rightMargin = (int) (screenWidth * 0.15f);
        btn.setOnClickListener(this);

        titleParam.topMargin = DensityUtils.dpToPx(24.0f);
        // The image sits below the status bar plus the same 24dp used above the title.
        params.topMargin = titleParam.topMargin + statusBarHeight;

        adContainer = findViewById(com.facebook.ads.R.id.ad_container);
        // Horizontal padding is 7% of screen width; the vertical padding is kept.
        int margin = (int) (screenWidth * 0.07f);
        adContainer.setPadding(margin, adContainer.getPaddingTop(), margin, adContainer.getPaddingBottom());
    }

    public void showDefaultSmsPrompt(boolean fromUser) {
        boolean shown = false;
        // Clears any ad view from an earlier call before deciding again.
        adContainer.removeAllViews();
        if (!fromUser) {
            int showCount = AppPrefs.getInstance(AppContext.context).getInt("auto_show_set_default_count", 0);
            // A user-triggered call skips the auto prompt. Otherwise the count stored in prefs
            // must be below the remote-config limit and no auto prompt may have run on the same
            // day.
            if (showCount < RemoteConfig.getInt(3, new String[]{"Application", "SystemSMSAlert"})) {
                long lastAutoTime = AppPrefs.getInstance(AppContext.context).getLong("last_auto_show_set_default_time", 0L);
                // For example, with count 2, limit 3 and the last prompt yesterday, the prompt
                // launches and the count becomes 3. From the next day on 3 < 3 fails, so it never
                // launches again automatically.
                if (!DateUtil.isSameDay(System.currentTimeMillis(), lastAutoTime)) {
                    shown = true;
                    // The count and time are saved before the launch, so a launch that fails still
                    // uses up the day.
                    AppPrefs.getInstance(AppContext.context).putInt("auto_show_set_default_count", showCount + 1);
                    AppPrefs.getInstance(AppContext.context).putLong("last_auto_show_set_default_time", System.currentTimeMillis());
                    Launcher launcher = Launcher.get(getContext());
                    // Request code 4 marks the automatic prompt; the button uses 5.
                    launcher.startActivityForResult(DefaultSmsHelper.getInstance().getSetDefaultIntent(launcher), 4);
                    Analytics.logEvent("SMS_SetAsDefaultSMS_SystemAlert_ShouldShow", true);
                    // After 8 seconds, logs success only if the app has become the default by
                    // then.
                    UiDispatcher.postDelayed(() -> {
                        if (DefaultAppHelper.getInstance().isDefaultSmsApp()) {
                            Analytics.logEvent("SMS_SetAsDefaultSMS_SystemAlert_Success", true);
                        }
                    }, 8000L);
                }
            }
        }
        // The ad slot is used only when no prompt was launched and the remote flag, given true as
        // its first argument, is on.
        if (!shown && RemoteConfig.getBoolean(true, new String[]{"Application", "SMSAd", "UnDefaultSMSBannerAd"})) {
            // Inflated with adContainer for layout params but not attached; it is added to the
            // container only once an ad loads.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.ps, adContainer, false);
            NativeAdContainer nativeAdContainer = new NativeAdContainer(getContext());
            nativeAdContainer.attachView(root);
            AcbNativeAdIconView iconView = root.findViewById(R.id.il);
            iconView.setTargetSizePX(DensityUtils.dpToPx(42.0f), DensityUtils.dpToPx(42.0f));
            iconView.setDefaultIcon(ContextCompat.getDrawable(getContext(), R.drawable.a1e));
            nativeAdContainer.setAdIconView(iconView);
            nativeAdContainer.setAdTitleView(root.findViewById(R.id.azi));
            nativeAdContainer.setAdBodyView(root.findViewById(R.id.azj));
            nativeAdContainer.setAdActionView(root.findViewById(R.id.azh));
            nativeAdContainer.setAdChoiceView(root.findViewById(R.id.azg));
            nativeAdContainer.render();
            loadNativeAd(nativeAdContainer);
        }
        // Logged whenever the auto prompt was not launched, whether or not an ad is shown.
        if (!shown) {
            Analytics.logEvent("B1Screen_DefaultSMS_Show", true);
        }
    }

    /**
     * Requests one ad for the placement. An empty result or a null first entry logs a "False" view
     * event and leaves the container empty. Otherwise the previous ad is released, the new one is
     * bound, the container's contents are replaced and "True" is logged. Errors are ignored.
     */
    private void loadNativeAd(NativeAdContainer nativeAdView) {
        if (adRequest != null) {
            adRequest.release();
        }
        adRequest = AdManager.getInstance().createRequest(AdPlacementKeys.UNDEFAULT_SMS_NATIVE);
        adRequest.load(1, new NativeAdRequest.Callback() {
            @Override
            public void onAdsLoaded(NativeAdRequest adRequest, List<AdLoader> adLoaderList) {
                if (adLoaderList.size() == 0) {
                    Analytics.logEvent("Launcher8_AcbAdNative_Viewed_In_App", true, new String[]{"UnDefaultSMSNativeAd", "False"});
                } else {
                    if (nativeAd != null) {
                        nativeAd.release();
                    }
                    nativeAd = adLoaderList.get(0);
                    if (nativeAd != null) {
                        nativeAdView.bindAd(nativeAd, null);
                        adContainer.removeAllViews();
                        adContainer.addView(nativeAdView);
                        Analytics.logEvent("Launcher8_AcbAdNative_Viewed_In_App", true, new String[]{"UnDefaultSMSNativeAd", "True"});
                    } else {
                        Analytics.logEvent("Launcher8_AcbAdNative_Viewed_In_App", true, new String[]{"UnDefaultSMSNativeAd", "False"});
                    }
                }
            }

            @Override
            public void onAdError(NativeAdRequest adRequest, AdError adError) {
            }
        });
    }

    /**
     * Frees the request and the ad, then empties the container.
     */
    public void release() {
        if (adRequest != null) {
            adRequest.release();
        }
        if (nativeAd != null) {
            nativeAd.release();
        }
        adContainer.removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so none reach the views behind this page.
        return true;
    }

    /**
     * Registered only on the button in onFinishInflate. It logs the click, schedules the 8-second
     * check that logs two success events, and then launches the request with code 5.
     */
    @Override
    public void onClick(View v) {
        Analytics.logEvent("B1Screen_DefaultSMS_Click", true);
        UiDispatcher.postDelayed(() -> {
            if (DefaultAppHelper.getInstance().isDefaultSmsApp()) {
                Analytics.logEvent("B1Screen_SetAsDefaultSMS_Success_Real", true);
                Analytics.logEvent("SetAsDefaultSMS_Access", true, new String[]{"type", "B1ScreenSetAsDefault"});
            }
        }, 8000L);
        Launcher launcher = Launcher.get(getContext());
        launcher.startActivityForResult(DefaultSmsHelper.getInstance().getSetDefaultIntent(launcher), 5);
    }
}
