package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.appcloudbox.ads.base.ContainerView.AcbNativeAdIconView;
import net.appcloudbox.ads.base.ContainerView.AcbNativeAdPrimaryView;

/**
 * Stand-in for the ad SDK's native-ad container in the theme list: it holds the ad row's views
 * (no ad is ever filled in).
 */
public class ThemeAdContainerView extends FrameLayout {
    public ThemeAdContainerView(Context context) {
        super(context);
    }

    public void addContentView(View content) {
        addView(content);
    }

    public void setAdIconView(AcbNativeAdIconView view) {
    }

    public void setAdTitleView(TextView view) {
    }

    public void setAdBodyView(TextView view) {
    }

    public void setAdPrimaryView(AcbNativeAdPrimaryView view) {
    }

    public void setAdActionView(TextView view) {
    }

    public void setAdChoiceView(FrameLayout view) {
    }

    public void bindViews() {
    }

    public void fillAd(AdLoader ad, String placement) {
        // No ad is ever loaded, so there is nothing to show.
    }
}
