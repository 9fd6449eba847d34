package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.appcloudbox.ads.base.ContainerView.AcbNativeAdIconView;

/**
 * Stand-in for the ad SDK's native-ad container: holds the ad's layout and the views an ad
 * would fill. No ad is ever bound, since none is ever ready.
 */
public class NativeAdContainer extends FrameLayout {

    private View content;
    private AcbNativeAdIconView iconView;
    private TextView titleView;
    private TextView bodyView;
    private View actionView;
    private ViewGroup choiceView;
    private AdLoader ad;

    public NativeAdContainer(Context context) {
        super(context);
    }

    public void attachView(View view) {
        content = view;
    }

    public void setAdIconView(AcbNativeAdIconView view) {
        iconView = view;
    }

    public void setAdTitleView(TextView view) {
        titleView = view;
    }

    public void setAdBodyView(TextView view) {
        bodyView = view;
    }

    public void setAdActionView(View view) {
        actionView = view;
    }

    public void setAdChoiceView(ViewGroup view) {
        choiceView = view;
    }

    /** Puts the attached layout into this container. */
    public void render() {
        removeAllViews();
        if (content != null) {
            addView(content);
        }
    }

    public void bindAd(AdLoader ad, Object options) {
        this.ad = ad;
    }
}
