package com.home.screen.live.HD.wallpaper;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.rastermill.FrameSequence;

import java.io.IOException;
import java.io.InputStream;

/**
 * Describes the image of a URI to load: its size, and whether it may load as an animation.
 */
public class UriImageRequest {
    private final Uri uri;
    private final int width;
    private final int height;
    private final boolean allowAnimation;

    /**
     * The flags after the size are allowAnimation, allowCompression and isStatic; the two ints are
     * the source's own width and height when known (0 if not). Only the size and allowAnimation
     * change what is loaded.
     */
    public UriImageRequest(Uri uri, int width, int height, boolean allowAnimation,
                           boolean allowCompression, boolean isStatic, int sourceWidth, int sourceHeight) {
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.allowAnimation = allowAnimation && !isStatic;
    }

    /**
     * A request that loads the image on the calling thread.
     */
    public MediaRequest buildSyncRequest(Context context) {
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        return () -> {
            if (allowAnimation) {
                try (InputStream in = resolver.openInputStream(uri)) {
                    FrameSequence sequence = FrameSequence.decodeStream(in);
                    return sequence == null ? null : new ImageResource(sequence);
                } catch (IOException | SecurityException e) {
                    return null;
                }
            }
            BitmapLoader.BitmapLoadResult result =
                    BitmapDecoder.decode(resolver, uri, new DecodeOptions(width, height));
            return result.bitmap == null ? null : new ImageResource(result.bitmap);
        };
    }
}
