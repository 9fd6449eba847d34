package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.rastermill.FrameSequenceDrawable;

/**
 * Loads a drawable for a URI and holds the backing image resource until it is replaced or the
 * loader resets.
 */
public class DrawableLoader extends AsyncLoaderBase implements BitmapLoadSource {

    private Drawable cachedDrawable;
    private String uriString;
    private ImageResource cacheEntry;

    public DrawableLoader(Context context, String uri) {
        super(context);
        uriString = uri;
    }

    @Override
    public void setUri(String uri) {
        uriString = uri;
    }

    @Override
    public BitmapLoadResult loadInBackground() {
        return loadImage();
    }

    public BitmapLoadResult loadImage() {
        BitmapLoadResult result = new BitmapLoadResult();
        Context context = getContext();
        if (context != null && uriString != null) {
            Uri uri = Uri.parse(uriString);
            UriImageRequest request = new UriImageRequest(uri, DecodeOptions.DEFAULT_SIZE, DecodeOptions.DEFAULT_SIZE, true, false, false, 0, 0);
            MediaRequest cacheKey = request.buildSyncRequest(context);
            // status 0 means a drawable was produced. 1 means no context, no URI, or no
            // resource was returned.
            ImageResource ref = (ImageResource) ServiceRegistry.get().requestSync(cacheKey);
            if (ref != null) {
                // The previous entry and cached drawable are released only when a different
                // resource comes back.
                replaceCacheEntry(ref);
                result.status = 0;
                result.drawable = cacheEntry.getDrawable(context.getResources());
            } else {
                // A failed load also drops the old entry, so the next start forces a reload.
                releaseResources();
                result.status = 1;
            }
        } else {
            result.status = 1;
        }
        return result;
    }

    /**
     * Called when there is new data to deliver to the client.  The
     * super class will take care of delivering it; the implementation
     * here just adds a little more logic.
     */
    @Override
    public void deliverResult(Object data) {
        deliverDrawable((BitmapLoadResult)data);
    }

    public void deliverDrawable(BitmapLoadResult result) {
        Drawable drawable = result != null ? result.drawable : null;
        if (isReset()) {
            // A result came in while the loader is reset.  We
            // don't need the result.
            destroyDrawable(drawable);
        } else {
            // Update the cached drawable.
            cachedDrawable = drawable;

            if (isStarted()) {
                // If the Loader is in a started state, have the super class deliver the
                // drawable.
                super.deliverResult(result);
            }
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        if (cachedDrawable != null) {
            BitmapLoadResult result = new BitmapLoadResult();
            result.status = 0;
            result.drawable = cachedDrawable;

            deliverDrawable(result);
        }

        // takeContentChanged is called first so its flag is always consumed. A missing cache entry
        // also forces a load.
        if (takeContentChanged() || cacheEntry == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }



    /**
     * Handles a canceled load.
     */
    @Override
    public void onCanceled(Object data) {
        deliverCanceled((BitmapLoadResult)data);
    }

    public void deliverCanceled(BitmapLoadResult result) {
        // Let the base class handle the canceled result.
        super.onCanceled(result);

        // The load has been canceled, so we don't need the drawable.
        if (result != null) {
            destroyDrawable(result.drawable);
        }
    }

    @Override protected void onReset() {
        // Ensure the loader is stopped
        super.onReset();
        // Cancels any load still running after the base reset.
        onStopLoading();

        releaseResources();
    }

    /**
     * Destroys the drawable if it is a frame sequence drawable that is not destroyed yet.
     */
    private void destroyDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof FrameSequenceDrawable && !((FrameSequenceDrawable)drawable).isDestroyed()) {
                ((FrameSequenceDrawable)drawable).destroy();
            }
        }
    }

    private void replaceCacheEntry(ImageResource ref) {
        if (cacheEntry != ref) {
            releaseResources();
            cacheEntry = ref;
        }
    }

    private void releaseResources() {
        destroyDrawable(cachedDrawable);
        cachedDrawable = null;
        // The entry is released once and then nulled, so repeated calls do not release it again.
        if (cacheEntry != null) {
            cacheEntry.release();
        }
        cacheEntry = null;
    }

}
