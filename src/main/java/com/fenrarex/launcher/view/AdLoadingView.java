package com.fenrarex.launcher.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-screen dimmed overlay with a spinner, shown over the launcher while an interstitial ad is
 * about to open.
 */
public class AdLoadingView extends FrameLayout {

    /** Loading animation played before the ad. */
    public enum Style {
        BOOK
    }

    /** Length of the loading animation before the ad is shown. */
    private static final long LOADING_DURATION = 1000;

    public AdLoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Plays the loading animation of the given style, then runs onFinish on the main thread.
     */
    public void start(Style style, Runnable onFinish) {
        postDelayed(onFinish, LOADING_DURATION);
    }
}
