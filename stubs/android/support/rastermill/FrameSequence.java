/*
 * Stand-in for AOSP's android.support.rastermill.FrameSequence (frameworks/ex/framesequence), a
 * native animated WebP/GIF decoder that no served library has. This stand-in decodes only the first
 * frame, with BitmapFactory.
 */
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class FrameSequence {
    final Bitmap firstFrame;

    private FrameSequence(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    /** Returns null when the stream holds no image. */
    public static FrameSequence decodeStream(InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        return bitmap == null ? null : new FrameSequence(bitmap);
    }
}
