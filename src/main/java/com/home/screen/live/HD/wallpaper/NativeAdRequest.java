package com.home.screen.live.HD.wallpaper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a native-ad request of the ad SDK. No ad is ever ready: load answers with an empty
 * list, so the caller's "no ad" path runs.
 */
public class NativeAdRequest {

    /** Hears the outcome of a load. */
    public interface Callback {
        void onAdsLoaded(NativeAdRequest adRequest, List<AdLoader> adLoaderList);

        void onAdError(NativeAdRequest adRequest, AdError adError);
    }

    private final String placement;
    private boolean released;

    public NativeAdRequest(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public void load(int count, Callback callback) {
        if (!released && callback != null) {
            callback.onAdsLoaded(this, Collections.<AdLoader>emptyList());
        }
    }

    public void release() {
        released = true;
    }
}
