package com.home.screen.live.HD.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;

/**
 * A magic-finger touch effect: the particles it makes (the finger's image, or a dot while the
 * image cannot be read) and how play() sends them off from a touch point.
 */
public abstract class TransitionEffect {
    protected final Launcher host;
    protected final ViewGroup container;
    /** Delay in ms between successive plays of a series of touches. */
    protected final long delayStep = 60L;
    /** Particles sent off by one play. */
    protected final int count;
    private final String imagePath;
    private Bitmap image;

    /**
     * @param imagePath the finger's image file
     * @param count particles per touch
     */
    public TransitionEffect(Launcher launcher, String imagePath, int count) {
        this.host = launcher;
        this.container = launcher.findViewById(android.R.id.content);
        this.imagePath = imagePath;
        this.count = count;
    }

    public abstract void play(int x, int y, int index);

    /** Makes one particle drawn with the finger's image. */
    public ConfettiItem createItem() {
        if (image == null && imagePath != null) {
            image = BitmapFactory.decodeFile(imagePath);
        }
        return new ImageItem(image, DensityUtils.dpToPx(24.0f));
    }

    static class ImageItem extends ConfettiItem {
        private final Bitmap bitmap;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        ImageItem(Bitmap bitmap, int size) {
            this.bitmap = bitmap;
            this.size = size;
            paint.setColor(0xffffd54f);
        }

        @Override
        protected void drawAt(Canvas canvas, float x, float y, int alpha) {
            paint.setAlpha(alpha);
            if (bitmap != null) {
                android.graphics.RectF dst = new android.graphics.RectF(x - size / 2f, y - size / 2f, x + size / 2f, y + size / 2f);
                canvas.drawBitmap(bitmap, null, dst, paint);
            } else {
                canvas.drawCircle(x, y, size / 4f, paint);
            }
        }
    }
}
