/*
 * Builds and reads the URIs that report whether a theme was applied to a package.
 */
package com.home.screen.live.HD.wallpaper;

import android.net.Uri;

/**
 * Result URIs of a theme apply: theme://applied/<package> or theme://failed/<package>.
 */
public class ApplyResults {
    static final String SCHEME = "theme";
    static final String APPLIED = "applied";
    static final String FAILED = "failed";

    static Uri of(boolean applied, String packageName) {
        return new Uri.Builder().scheme(SCHEME).authority(applied ? APPLIED : FAILED).appendPath(packageName).build();
    }

    public static boolean isFailed(Uri uri) {
        // A null URI, or any authority other than "applied", counts as failed.
        return uri == null || !APPLIED.equals(uri.getAuthority());
    }
}
