/*
 * Shows a full-screen prompt asking the user to make this app the default SMS app. onFinishInflate
 * places the content a third of the way into the free vertical space, lifts the button above the
 * navigation bar and sets the title with the app name in bold. A button press opens the system
 * default-SMS request through the Launcher and sets clicked. checkSmsRole then reads the outcome:
 * it dismisses on success, and after a refused press only when a remote flag allows skipping.
 */
package com.fenrarex.launcher.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.home.screen.live.HD.wallpaper.DefaultSmsHelper;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.DismissListener;
import com.home.screen.live.HD.wallpaper.WelcomeHost;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.FontManager;
import com.home.sms.messages.emoji.R;
import com.superapps.view.TypefacedTextView;

public class SMSSetAsDefaultLayout extends RelativeLayout implements View.OnClickListener {
    private WelcomeHost host;
    private DismissListener dismissListener;
    /**
     * Set by a press and cleared by checkSmsRole, so the skip path runs at most once per press.
     */
    private boolean clicked;
    public SMSSetAsDefaultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View contentContainer = findViewById(R.id.adj);
        TypefacedTextView descriptionText = findViewById(R.id.adk);
        TypefacedTextView titleText = findViewById(R.id.adl);
        TypefacedTextView actionButton = findViewById(R.id.adm);
        int screenHeight = DensityUtils.getScreenHeight(getContext());
        // measure(0, 0) passes unspecified specs, giving the content's natural height before
        // layout.
        contentContainer.measure(0, 0);
        int contentHeight = screenHeight - contentContainer.getMeasuredHeight();
        ((RelativeLayout.LayoutParams)contentContainer.getLayoutParams()).topMargin = contentHeight / 3;
        int navBarHeight = DensityUtils.getNavigationBarHeight(getContext());
        // The nav bar height is added to the button's existing bottom margin rather than replacing
        // it.
        if(navBarHeight != 0) {
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams)actionButton.getLayoutParams();
            buttonParams.bottomMargin += navBarHeight;
        }

        // Shows the app name inside the title in bold
        Resources resources = getResources();
        String titleStr = resources.getString(R.string.ar6);
        String appName = resources.getString(android.support.rastermill.R.string.app_name);
        SpannableString styledTitle = new SpannableString(titleStr);
        int appNameStart = titleStr.indexOf(appName);
        int appNameEnd = appNameStart + appName.length();
        // An absent app name makes indexOf return -1, and the title then stays plain.
        if(appNameStart >= 0 && appNameStart < titleStr.length() && appNameEnd >= 0 && appNameEnd <= titleStr.length()) {
            // Both the measure and draw overrides set the bold font, so measured width matches
            // what is drawn; the family name passed in is not read by them.
            styledTitle.setSpan(new TypefaceSpan("bold") {
                    private final Typeface typeface = FontManager.getTypeface(FontManager.FontType.CUSTOM_FONT_BOLD);
                    @Override
                    public void updateMeasureState(TextPaint textPaint) {
                        textPaint.setTypeface(typeface);
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        textPaint.setTypeface(typeface);
                    }
                }, appNameStart, appNameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        titleText.setText(styledTitle);
        actionButton.setOnClickListener(this);
    }

    void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    void setHost(WelcomeHost host) {
        this.host = host;
    }

    void trackShow() {
        Analytics.logEvent("Opening_SetAsDefaultSMS_Show", true);
        AnalysisTracker.logEvent("All_SetAsHome_Analysis", "Opening", "Opening_SetAsDefaultSMS_Show");
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
    }

    // Consumes all touches so they don't reach the views below
    @Override
    @SuppressLint(value = "ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motion) {
        return true;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent("Opening_SetAsDefaultSMS_Click", true);
        AnalysisTracker.logEvent("All_SetAsHome_Analysis", "Opening", "Opening_SetAsDefaultSMS_Click");
        clicked = true;
        Launcher launcher = Launcher.getInstance(this.getContext());
        // Started from the Launcher activity with request code 3, so the result is delivered to
        // that activity.
        launcher.startActivityForResult(DefaultSmsHelper.getInstance().getSetDefaultIntent(launcher), 3);
    }


    public void onDismissed() {

    }

    public void checkSmsRole() {
        // Success dismisses in both steps whether or not the button was pressed.
        if(DefaultAppHelper.getInstance().isDefaultSmsApp()) {
            Analytics.logEvent("Opening_SetAsDefaultSMS_Success", true);
            AnalysisTracker.logEvent("All_SetAsHome_Analysis", "Opening", "Opening_SetAsDefaultSMS_Success");
            Analytics.logEvent("SetAsDefaultSMS_Access", true, new String[]{"type", "Opening"});
            if(dismissListener != null) {
                dismissListener.onDismiss();
                dismissListener.onDismissed();
            }
        } else if(clicked) {
            clicked = false;
            if(RemoteConfig.getBoolean(false, new String[]{"Application", "OpeningDefaultSMSSkip"})) {
                // The skip events are logged only when a listener is set.
                if(dismissListener != null) {
                    dismissListener.onDismiss();
                    dismissListener.onDismissed();
                    Analytics.logEvent("Opening_DefaultSMS_Failed_Skip", true);
                    AnalysisTracker.logEvent("All_SetAsHome_Analysis", "Opening", "Opening_DefaultSMS_Failed_Skip");
                }
            }
        }

    }
}
