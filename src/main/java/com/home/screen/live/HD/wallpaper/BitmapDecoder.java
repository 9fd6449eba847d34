/*
 * Decodes in two passes over the same URI. A bounds-only pass reads the image size, then a
 * power-of-two sample size is chosen, and a second stream decodes the scaled bitmap into a
 * BitmapLoadResult.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image URI into a bitmap no larger than the options allow.
 */
public class BitmapDecoder {

    /**
     * status is 0 with a bitmap, 1 when the URI cannot be read or is no image.
     */
    public static BitmapLoader.BitmapLoadResult decode(ContentResolver resolver, Uri uri, DecodeOptions options) {
        BitmapLoader.BitmapLoadResult result = new BitmapLoader.BitmapLoadResult();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // A fresh stream is opened for each pass because the bounds pass reads the first one.
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            // Doubles while halving once more would still leave the width at least maxWidth or the
            // height at least maxHeight. For 4000×3000 with max 1080×1920: 2000 ≥ 1080 gives 2,
            // then 1000 and 750 both fall short, so it stops at 2 and decodes 2000×1500.
            while (bounds.outWidth / (decode.inSampleSize * 2) >= options.maxWidth
                    || bounds.outHeight / (decode.inSampleSize * 2) >= options.maxHeight) {
                decode.inSampleSize *= 2;
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                result.bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (IOException | SecurityException e) {
            result.bitmap = null;
        }
        // Status comes from the bitmap alone, so a stream that opens but does not decode also
        // yields 1.
        result.status = result.bitmap != null ? 0 : 1;
        return result;
    }
}
