package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.appcloudbox.ads.base.ContainerView.AcbNativeAdPrimaryView;

/**
 * Stand-in for the ad SDK's native ad container: it holds the ad card's views and fills them from
 * a native ad. There is no ad network, so an ad it is given carries no content.
 */
public class NativeAdContainerView extends FrameLayout {

    private View contentView;
    private AcbNativeAdPrimaryView adPrimaryView;
    private ViewGroup adChoiceView;
    private TextView adTitleView;
    private TextView adBodyView;
    private View adActionView;

    public NativeAdContainerView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setAdPrimaryView(AcbNativeAdPrimaryView adPrimaryView) {
        this.adPrimaryView = adPrimaryView;
    }

    public void setAdChoiceView(ViewGroup adChoiceView) {
        this.adChoiceView = adChoiceView;
    }

    public void setAdTitleView(TextView adTitleView) {
        this.adTitleView = adTitleView;
    }

    public void setAdBodyView(TextView adBodyView) {
        this.adBodyView = adBodyView;
    }

    public void setAdActionView(View adActionView) {
        this.adActionView = adActionView;
    }

    /**
     * Puts the content view into the container once all parts are set.
     */
    public void finishSetup() {
        if (contentView != null && contentView.getParent() == null) {
            addView(contentView);
        }
    }

    /**
     * Fills the registered views from the ad; without an ad they stay as the layout made them.
     */
    public void fillNativeAd(AdLoader ad, String tag) {
        if (ad == null) {
            return;
        }
        Logger.d("NativeAdContainerView", "fill native ad " + ad);
    }
}
