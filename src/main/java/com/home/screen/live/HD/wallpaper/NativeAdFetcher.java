package com.home.screen.live.HD.wallpaper;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native-ad SDK's fetcher: no ad is ever ready, so every load answers with an
 * empty list and then finishes.
 */
public class NativeAdFetcher {
    private final String placement;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    public interface Callback {
        void onAdsReceived(NativeAdFetcher fetcher, List<AdLoader> ads);

        void onFinished(NativeAdFetcher fetcher, AdError error);
    }

    public NativeAdFetcher(String placement) {
        this.placement = placement;
    }

    public void load(int count, final Callback callback) {
        Logger.d("NativeAdFetcher", "no ad for " + placement);
        handler.post(() -> {
            if (!cancelled) {
                callback.onAdsReceived(this, Collections.<AdLoader>emptyList());
                callback.onFinished(this, null);
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
