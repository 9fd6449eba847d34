/*
 * build() binds the uri and size to the application context, and call() on the resulting Request
 * does the work synchronously on whatever thread runs it. An avatar uri is drawn as a blue circle
 * holding the first letter of its name, or of its id when the name is empty. Any other uri is
 * decoded in full and then scaled to the exact size. A null uri, a missing stream or an
 * undecodable image gives null rather than an exception.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Builds a request for a square image of a uri: a messaging://avatar uri becomes a letter tile,
 * any other uri is decoded from the content resolver. The request runs when it is called.
 */
public class ImageRequestBuilder {

    private final Uri uri;
    private final int width;
    private final int height;

    public ImageRequestBuilder(Uri uri, int width, int height, Object settings) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    public Request build(Context context) {
        // The application context keeps an Activity from being held while the request waits to
        // run.
        return new Request(context.getApplicationContext(), uri, width, height);
    }

    /** A built image request; call() loads the image, or gives null when it cannot be had. */
    public static class Request implements Callable<ImageResult> {
        private final Context context;
        private final Uri uri;
        private final int width;
        private final int height;

        Request(Context context, Uri uri, int width, int height) {
            this.context = context;
            this.uri = uri;
            // Sizes are clamped to at least 1 because Bitmap creation rejects zero or negative
            // sizes; a 0×0 request yields a 1×1 bitmap.
            this.width = Math.max(1, width);
            this.height = Math.max(1, height);
        }

        @Override
        public ImageResult call() {
            if (uri == null) {
                return null;
            }
            if (AvatarUriBuilder.isAvatarUri(uri)) {
                return new ImageResult(letterTile());
            }
            // try-with-resources closes the stream. A missing file or provider error is caught
            // below and gives null.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode. Scaling ignores aspect
                // ratio: a 200×100 image asked at 50×50 is squeezed to 50×50.
                return bitmap == null ? null
                        : new ImageResult(Bitmap.createScaledBitmap(bitmap, width, height, true));
            } catch (Exception e) {
                return null;
            }
        }

        private Bitmap letterTile() {
            String name = AvatarUriBuilder.getNameParameter(uri);
            if (TextUtils.isEmpty(name)) {
                name = AvatarUriBuilder.getIdParameter(uri);
            }
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(0x3f, 0x7d, 0xd6));
            // The radius is half the shorter side, so a 100×60 tile gets a circle of radius 30 at
            // its center, and the corners stay transparent.
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
            if (!TextUtils.isEmpty(name)) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(height / 2f);
                paint.setTextAlign(Paint.Align.CENTER);
                // The text size is half the height. Since ascent is negative, subtracting
                // (descent+ascent)/2 centers the glyphs vertically: with ascent -40 and descent
                // 10, the baseline sits 15px below the center.
                canvas.drawText(name.substring(0, 1).toUpperCase(), width / 2f,
                        height / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
            }
            return bitmap;
        }
    }
}
