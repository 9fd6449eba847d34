/*
 * Shows one charging style's image full-screen in the preview pager and keeps its animation in
 * step with the selection. The constructor loads the image through Glide, as a GIF when the bean
 * says it is animated, and notes whether its index is the pager's current item. onPageSelected
 * starts or stops the image's Animatable, and release stops it and clears the Glide load.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.acb.libchargingshow.adapter.ChargingShowImageBean;
import com.acb.libchargingshow.view.SlideViewPager;
import com.bumptech.glide.Glide;

import pl.droidsonroids.gif.GifDrawable;

/**
 * One full-screen page of the charging-style preview: the style's image, whose animation runs
 * only while its page is the selected one.
 */
public class ChargingShowPageView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ChargingShowImageBean bean;
    private final int index;
    private final ImageView image;
    private boolean selected;

    public ChargingShowPageView(Context context, SlideViewPager pager, ChargingShowImageBean bean, int index) {
        super(context);
        this.bean = bean;
        this.index = index;
        // Read from the pager once here; after that, only onPageSelected changes it.
        this.selected = pager.getCurrentItem() == index;
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The style id doubles as the image's content description.
        image.setContentDescription(bean.id);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (bean.isAnimated()) {
            Glide.with(context).as(GifDrawable.class).load(bean.imageUrl).into(image);
        } else {
            Glide.with(context).load(bean.imageUrl).into(image);
        }
    }

    public ChargingShowImageBean getBean() {
        return bean;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every page gets every selection, so each one compares the chosen position with its own
        // index.
        selected = position == index;
        Drawable drawable = image.getDrawable();
        // A still image, or one Glide has not finished loading, holds no Animatable, so nothing
        // starts or stops.
        if (drawable instanceof Animatable) {
            if (selected) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Stops the image and lets Glide take it back. */
    public void release() {
        Drawable drawable = image.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // Cancels any pending load into this view and frees its image.
        Glide.with(getContext().getApplicationContext()).clear(image);
    }
}
