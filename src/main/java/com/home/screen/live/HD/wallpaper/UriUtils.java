package com.home.screen.live.HD.wallpaper;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Uri helpers.
 */
public class UriUtils {

    /** True for android.resource:// uris (images shipped in the app's resources). */
    public static boolean isLocalResourceUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
    }
}
