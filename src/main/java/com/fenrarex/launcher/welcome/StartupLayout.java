/*
 * Shows the start page of the welcome flow and logs that it was shown as soon as the view is
 * built. Once inflated, it styles the start button for the app variant, underlines the two link
 * texts and lifts the bottom content above any navigation bar. It then routes the three clicks
 * through onClick. The start button reports to the listener given to setOnDismissListener, so that
 * listener must be set before the button can be clicked. The link texts open WebViewActivity with
 * URLs read from RemoteConfig.
 */
package com.fenrarex.launcher.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.DefaultHomeChecker;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DeviceChecks;
import com.home.screen.live.HD.wallpaper.DismissListener;
import com.home.screen.live.HD.wallpaper.DrawableUtils;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.LauncherApplication;
import com.fenrarex.launcher.view.WebViewActivity;
import com.superapps.view.TypefacedTextView;

public class StartupLayout extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private DismissListener dismissListener;

    public StartupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Analytics.logEvent("Opening_OpenStartPage_Showed", true);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        LinearLayout layout = findViewById(R.id.b_g);
        TypefacedTextView startNowButton = findViewById(R.id.b_f);
        TypefacedTextView privacyView = findViewById(R.id.b_h);
        TypefacedTextView policyView = findViewById(R.id.b_i);
        // The emoji variant gets a white pill with a 22dp corner radius, and the launcher variant
        // gets the same shape in a fixed color. Any other variant keeps the background from the
        // layout.
        if (LauncherApplication.isEmoji()) {
            startNowButton.setBackground(DrawableUtils.createRoundedDrawable(Color.WHITE, DensityUtils.dpToPx(22.0F), true));
        } else if (LauncherApplication.isSpLauncher()) {
            startNowButton.setBackground(DrawableUtils.createRoundedDrawable(-14606047, DensityUtils.dpToPx(22.0F), true));
        }
        // OR-ing with the current flags adds the underline while keeping flags such as
        // anti-aliasing.
        privacyView.getPaint().setFlags(privacyView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        policyView.getPaint().setFlags(policyView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A height of 0 means no navigation bar, so the margins stay as laid out. Otherwise each
        // margin grows by that height: a 16px margin with a 48px bar becomes 64px.
        int height = DensityUtils.getNavigationBarHeight(this.context);
        if (height != 0) {
            ((LayoutParams) layout.getLayoutParams()).bottomMargin += height;
            LayoutParams startNowLP = (LayoutParams) startNowButton.getLayoutParams();
            startNowLP.bottomMargin += height;
        }
        startNowButton.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        policyView.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_f:
                // Both listener callbacks run before any analytics. A listener that was never set
                // makes this throw.
                this.dismissListener.onDismiss();
                this.dismissListener.onFinish();
                Analytics.logEvent("Opening_StartPage_Click", true);
                // These two checks only choose which analytics events to log. The SMS branch
                // returns just as the fall-through does.
                if (DefaultHomeChecker.isDefaultHome()) {
                    Analytics.logEvent("Opening_Start_SetAsHome_Default", true);
                    if (DeviceChecks.isHuawei) {
                        Analytics.logEvent("Opening_Start_SetAsHome_Default_Huawei", true);
                    }
                }
                if (DefaultAppHelper.getInstance().isDefaultSmsApp()) {
                    Analytics.logEvent("Opening_Start_SetAsSMS_Default", true);
                    return;
                }
                return;
            case R.id.b_h:
                // The privacy link logs no click event; only the terms link does.
                this.context.startActivity(WebViewActivity.createIntent(RemoteConfig.getString("", new String[]{"Application", "PrivacyPolicyURL"}), false, false));
                return;
            case R.id.b_i:
                Analytics.logEvent("LauncherSettings_TermsOfService_Clicked");
                this.context.startActivity(WebViewActivity.createIntent(RemoteConfig.getString("", new String[]{"Application", "TermsOfServiceURL"}), false, false));
                return;
            default:
                return;
        }
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Returning true takes every touch, so views behind this full-screen layout never receive one.
     */
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
