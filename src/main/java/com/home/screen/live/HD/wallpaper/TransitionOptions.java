/*
 * Wraps ActivityOptions.makeCustomAnimation behind a private constructor, so the factory is the
 * only way to get one, and exposes the result as a Bundle through toBundle.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

/**
 * Start options for an activity with custom enter and exit animations.
 */
public class TransitionOptions {
    private final ActivityOptions options;

    private TransitionOptions(ActivityOptions options) {
        this.options = options;
    }

    public static TransitionOptions makeCustomAnimation(Context context, int enterResId, int exitResId) {
        return new TransitionOptions(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
