/*
 * Shows sticker or animated-preview thumbnails as a grid of equal square cells, four per row.
 * bindStickers and loadMagicPreviews each clear the grid, add one GifImageView per item and start
 * an asynchronous image load into it, so cells appear before their images arrive. onLayout places
 * children purely by index, so the order of addView calls decides the grid order. startAnimations
 * and stopAnimations walk the current children and start or stop playback on whichever ones
 * already show a GifDrawable.
 */
package com.android.messaging.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import pl.droidsonroids.gif.GifDrawable;
import com.home.screen.live.HD.wallpaper.ImageLoader;
import com.home.sms.messages.emoji.R;

import pl.droidsonroids.gif.GifImageView;

public class EmojiStorePreviewLayout extends ViewGroup {

    /**
     * Spacing and cell size are converted from dp to pixels once, when the class is loaded, and
     * shared by every instance.
     */
    private final static int verticalSpacing = DensityUtils.dpToPx(5f);
    private final static int horizontalSpacing = DensityUtils.dpToPx(7f);
    private final static int cellSize = DensityUtils.dpToPx(28.33f);

    public EmojiStorePreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int cnt = getChildCount();
        for (int i = 0; i < cnt; i++) {
            View view = getChildAt(i);
            // Column is index mod 4 and row is index div 4; for example, index 5 lands in column
            // 1, row 1, so left is cellSize + horizontalSpacing and top is cellSize +
            // verticalSpacing. Positions are relative to this view's own origin, and the l, t, r,
            // b arguments are ignored.
            int left = i % 4 * (cellSize + horizontalSpacing);
            int top = i / 4 * (cellSize + verticalSpacing);
            int right = left + cellSize;
            int bottom = top + cellSize;
            view.layout(left, top, right, bottom);
        }
    }

    public void bindStickers(EmojiPackageInfo packageInfo) {
        removeAllViews();

        // At most eight entries are read, which fills two rows of four; an empty list leaves the
        // grid empty.
        int count = Math.min(8, packageInfo.emojis.size());
        for (int i = 0; i < count; i++) {
            BaseEmojiInfo sticker = packageInfo.emojis.get(i);
            // Entries that are not StickerInfo add no view, so later stickers move up into the
            // freed grid slots and fewer than eight cells may show.
            if (sticker instanceof StickerInfo) {
                StickerInfo stickerInfo = (StickerInfo) sticker;
                Context context = getContext();
                GifImageView processingView = new GifImageView(context);
                // A type other than image or GIF falls to default, and its view is still added,
                // with no image set.
                switch (stickerInfo.type) {
                    case STICKER_IMAGE:
                        ImageLoader.with(context).asBitmap()
                                .load(stickerInfo.imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(R.drawable.sticker_placeholder)
                                .error(R.drawable.sticker_placeholder)
                                .into(processingView);
                        break;
                    case STICKER_GIF:
                        // The GIF request sets no placeholder of its own, so the placeholder is
                        // put on the view directly until the drawable arrives.
                        processingView.setImageResource(R.drawable.sticker_placeholder);
                        ImageLoader.with(context).as(GifDrawable.class).load(stickerInfo.imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(new ViewTarget<GifImageView, GifDrawable>(processingView) {
                                    @Override
                                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                        setGifDrawable(resource, transition);
                                    }

                                    public void setGifDrawable(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                        // this.view is the processingView passed to the
                                        // constructor.
                                        view.setImageDrawable(resource);
                                    }
                                });
                        break;
                    default:
                        break;
                }
                addView(processingView);
            }
        }
    }

    public void loadMagicPreviews() {
        removeAllViews();

        // The loop runs for i from 1 to 8 and resolves drawables named magic_lottie_preview1
        // through magic_lottie_preview8 by name at runtime; an unknown name makes getIdentifier
        // return 0.
        for (int i = 1; i < 9 ; i++) {
            Context context = getContext();
            GifImageView processingView = new GifImageView(context);

            ImageLoader.with(context).asBitmap()
                    .load(Integer.valueOf(getResources().getIdentifier("magic_lottie_preview" + i, "drawable",
                            AppContextHolder.getContext().getPackageName())))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.sticker_placeholder)
                    .error(R.drawable.sticker_placeholder)
                    .into(processingView);

            addView(processingView);
        }
    }

    /**
     * Only children whose current drawable is a GifDrawable are affected. Placeholders and bitmaps
     * are skipped, as are GIFs whose load has not finished yet.
     */
    public void stopAnimations() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof GifImageView) {
                GifImageView imageView = (GifImageView) child;

                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).stop();
                }
            }
        }
    }

    public void startAnimations() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof GifImageView) {
                GifImageView imageView = (GifImageView) child;

                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).start();
                }
            }
        }
    }
}
