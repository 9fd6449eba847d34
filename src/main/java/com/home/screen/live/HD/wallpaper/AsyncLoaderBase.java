package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Base of the photo viewer's loaders: an AsyncTaskLoader whose results are loosely typed, so each
 * loader casts them in deliverResult and onCanceled.
 */
public abstract class AsyncLoaderBase extends AsyncTaskLoader<Object> implements Loader<Object> {

    public AsyncLoaderBase(Context context) {
        super(context);
    }
}
