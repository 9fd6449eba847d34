package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoded bitmaps of the app's raw resources, kept in memory so a later use does not decode
 * again.
 */
public class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();
    private static final String TAG = "BitmapCache";

    /**
     * Told on the main thread when a load has finished; the bitmap is null when it failed.
     */
    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    private final LruCache<Integer, Bitmap> cache = new LruCache<Integer, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(Integer key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    /**
     * Decodes the raw resource on a background thread unless it is cached already.
     *
     * @param callback may be null when the caller only preloads
     */
    public void loadRaw(Context context, final int rawResId, final Callback callback) {
        final Context appContext = context.getApplicationContext();
        Bitmap cached = cache.get(rawResId);
        if (cached != null) {
            if (callback != null) {
                callback.onLoaded(cached);
            }
            return;
        }
        UiDispatcher.runInBackground(() -> {
            Bitmap bitmap = null;
            try (InputStream in = appContext.getResources().openRawResource(rawResId)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                Logger.w(TAG, "Raw resource " + rawResId + " not decoded: " + e);
            }
            if (bitmap != null) {
                cache.put(rawResId, bitmap);
            }
            final Bitmap result = bitmap;
            if (callback != null) {
                UiDispatcher.post(() -> callback.onLoaded(result));
            }
        });
    }
}
