/*
 * A card that previews one call-flash Theme and opens its full preview on click. The holder is
 * created in onFinishInflate, and setTheme needs it to exist. setTheme maps the theme to a view
 * type and styles the preview window for that type. It then has ThemeCardHolder look up its views,
 * sets the title and call action, and removes one tagged child. Last, bindTheme loads the theme
 * image with Glide and switches between a static image and the live call view. The holder's
 * ThemeCardCallback methods are empty.
 */
package com.fenrarex.launcher.desktop.minusone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.acb.call.views.InCallActionView;
import com.acb.call.views.ThemePreviewWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.CardUtils;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.PreviewBackground;
import com.home.screen.live.HD.wallpaper.ScreenSwitchStats;
import com.home.screen.live.HD.wallpaper.Theme;
import com.home.screen.live.HD.wallpaper.ThemeCardCallback;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.LauncherApplication;
import com.vertical.color.phone.activity.ThemePreviewActivity;

public class MinusOneCallPhoneItemView extends FrameLayout {
    private ThemeCardHolder holder;
    private Theme theme;

    public MinusOneCallPhoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pp, this);
        // The listener reads the theme field when clicked, so it opens whichever theme was set
        // last. It also reports the switch click and several analytics events, plus one more when
        // LauncherApplication.isFlash() is true.
        findViewById(R.id.aiu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemePreviewActivity.start(MinusOneCallPhoneItemView.this.getContext(), MinusOneCallPhoneItemView.this.theme, "minus_one");
                ScreenSwitchStats.reportSwitchClick();
                Analytics.logEvent("B1Screen_CallFlash_Used", new String[]{"clicked", "play"});
                AnalysisTracker.logEvent("B1Screen_Analysis", "B1Screen_Card_Click", "callflash");
                AnalysisTracker.logEvent("B1Screen_Analysis", "B1Screen_CallFlash_Used", "click_play");
                if (LauncherApplication.isFlash()) {
                    Analytics.logEvent("B1Screen_Card_Clicked_For_Flash", new String[]{"card_name", "call_flash"});
                }
            }
        });
    }

    public Theme getCurrentTheme() {
        return this.theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
        // getViewType's codes pick the styling. For example, a theme of type 1 maps to 2 and gets
        // CardUtils.getPreviewType(1) plus a background drawable on previewImage. A code with no
        // case, which getViewType never returns, falls through with no styling.
        switch (getViewType(theme)) {
            case 1:
                this.holder.previewWindow.setPreviewBackground(PreviewBackground.FLAT);
                // Card themes get rounded corners only on non-tablets.
                if (!CardUtils.IS_TABLET) {
                    this.holder.previewWindow.setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.d3));
                    break;
                }
                break;
            case 2:
                this.holder.previewWindow.setPreviewBackground(CardUtils.getPreviewType(1));
                this.holder.previewImage.setBackgroundResource(R.drawable.bt);
                break;
            case 3:
                this.holder.previewWindow.setPreviewBackground(CardUtils.getPreviewType(2));
                break;
            case 4:
                this.holder.previewWindow.setPreviewBackground(CardUtils.getPreviewType(0));
                this.holder.previewImage.setBackgroundResource(R.drawable.bt);
                // View type 4 additionally hides one child of the preview window.
                this.holder.previewWindow.findViewById(R.id.no).setVisibility(View.GONE);
                break;
            case 8:
                this.holder.previewWindow.setPreviewBackground(PreviewBackground.PHOTO);
                break;
        }
        // Must come before the next lines and bindTheme, which use titleView, callActionView,
        // logoView and creditView looked up here.
        this.holder.bindViews();
        this.holder.titleView.setText(theme.getTitle());
        this.holder.callActionView.setTheme(theme);
        // Removes at most one child tagged "credit_value_view"; the break stops the loop before
        // the shifted indexes matter.
        for (int i = 0; i < this.holder.container.getChildCount(); i++) {
            View v = this.holder.container.getChildAt(i);
            if ((v.getTag() instanceof String) && ((String) v.getTag()).equals("credit_value_view")) {
                this.holder.container.removeView(v);
                break;
            }
        }
        this.holder.bindTheme(theme);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.holder = new ThemeCardHolder(this);
    }

    /**
     * The checks run in order, so type 1 or 2 wins over isCard, and isCard wins over isCover. For
     * example, a card theme of type 1 gets 2, not 1. A theme matching none of the checks throws
     * IllegalStateException, which propagates out of setTheme.
     */
    public int getViewType(Theme theme) {
        if (theme.getType() == 1) {
            return 2;
        }
        if (theme.getType() == 2) {
            return 3;
        }
        if (theme.isCard()) {
            return 1;
        }
        if (theme.isCover()) {
            return 8;
        }
        if (theme.getType() == 0) {
            return 4;
        }
        throw new IllegalStateException("Can not find right view type for theme \uff1a" + theme);
    }


    /**
     * Holds the card's child views and binds a Theme's image, logo and credit to them. It extends
     * RecyclerView.ViewHolder only to keep itemView.
     */
    public static class ThemeCardHolder extends RecyclerView.ViewHolder implements ThemeCardCallback {
        /**
         * Shared by all holders and read once when the class loads; index 0 is the width and index
         * 1 the height passed to Glide's override.
         */
        private static int[] imageSize;
        ImageView badgeView;
        InCallActionView callActionView;
        ImageView coverView;
        FrameLayout container;
        private View creditView;
        private Handler handler;
        private boolean imageLoaded;
        ImageView logoView;
        ThemePreviewWindow previewWindow;
        ImageView previewImage;
        ImageView staticImage;
        TextView titleView;
        private int viewType;
        private View rootView;


        static {
            imageSize = CardUtils.getImageSize();
        }

        /**
         * Looks up only the container, the two images and the preview window here; the other views
         * wait for bindViews.
         */
        ThemeCardHolder(View itemView) {
            super(itemView);
            this.handler = new Handler();
            this.rootView = itemView;
            this.container = itemView.findViewById(R.id.lg);
            this.previewImage = itemView.findViewById(R.id.lh);
            this.staticImage = itemView.findViewById(R.id.lj);
            this.previewWindow = itemView.findViewById(R.id.li);
            this.previewWindow.setPreviewType(ThemePreviewWindow.PreviewType.PREVIEW);
        }

        private Runnable autoRunTask = new Runnable() {
            @Override
            public void run() {
                ThemeCardHolder.this.onAutoRun(true);
            }
        };
        public View getView(){
            return rootView;
        }
        /**
         * Disables auto-run on the call action view. On API 21 and above it lifts the credit view
         * by 6dp and shifts it 1dp left.
         */
        public void bindViews() {
            this.callActionView = this.itemView.findViewById(R.id.lk);

            this.callActionView.setAutoRun(false);

            this.logoView = this.rootView.findViewById(R.id.iu);
            this.titleView = this.rootView.findViewById(R.id.iw);

            this.coverView = this.rootView.findViewById(R.id.ly);
            this.badgeView = this.rootView.findViewById(R.id.lx);
            this.creditView = this.itemView.findViewById(R.id.ll);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.creditView.setElevation(CardUtils.dpToPx(6.0f));
                creditView.setTranslationX(CardUtils.dpToPx(-1.0f));
            }
        }

        /**
         * Cover themes load into the preview window's cover image; all others load into
         * previewImage.
         */
        public ImageView getImageView(Theme theme) {
            return theme.isCover() ? this.previewWindow.getImageCover() : this.previewImage;
        }

        /**
         * Themes without an image show the call view at once. For themes with an image, a
         * non-auto-load theme shows the static image first and then the call view once the load
         * succeeds. On a failed load only auto-load themes switch to the call view, so a
         * non-auto-load theme keeps its static image.
         */
        public void bindTheme(final Theme theme) {
            if (theme.hasImage()) {
                ImageView imageView = getImageView(theme);
                if (!theme.isAutoLoad()) {
                    showImageView();
                }
                // asBitmap makes the resource a Bitmap, and override downsamples it to the shared
                // imageSize before center-cropping.
                Glide.with(rootView)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(theme.getPlaceholder())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(imageSize[0], imageSize[1]))
                        .load(theme.getImageUrl())
                        .listener(new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // The cast holds because of asBitmap.
                                return handleReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                if (theme.isAutoLoad()) {
                                    showCallView();
                                }
                                // Returning false lets Glide carry on with its normal handling of
                                // the target.
                                return false;
                            }

                            public boolean handleReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                showCallView();
                                // Returning false lets Glide still set the bitmap into imageView.
                                return false;
                            }
                        })
                        .into(imageView);
                Logger.debug("MinusOneCallPhoneItemView", "load image size : " + imageSize[0] + ", " + imageSize[1]);
            } else {
                showCallView();
            }
            // Style 2 themes keep the current logo; all others take the theme's icon resource.
            if (theme.getStyle() != 2) {
                this.logoView.setImageDrawable(ContextCompat.getDrawable(getView().getContext(), theme.getIconRes()));
            }
            // Hidden credits use INVISIBLE, so the credit view keeps its layout space.
            setCreditVisible(theme.getCredit());
            this.imageLoaded = true;
        }

        /**
         * The static image and the call views are shown in exclusive states; showCallView is the
         * opposite.
         */
        private void showImageView() {
            this.staticImage.setVisibility(View.VISIBLE);
            this.callActionView.setVisibility(View.INVISIBLE);
            this.previewWindow.getCallView().setVisibility(View.INVISIBLE);
        }

        private void showCallView() {
            this.staticImage.setVisibility(View.INVISIBLE);
            this.callActionView.setVisibility(View.VISIBLE);
            this.previewWindow.getCallView().setVisibility(View.VISIBLE);
        }

        public void setCreditVisible(boolean visible) {
            // creditView stays null until bindViews has run.
            if (this.creditView != null) {
                this.creditView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public void onAutoRun(boolean autoRun) {

        }

        @Override
        public void onPreviewChanged(boolean preview) {

        }

        @Override
        public int getViewType() {
            return viewType;
        }

        @Override
        public void onProgress(int theme, long loaded, long total) {

        }

        @Override
        public void onComplete(int theme, long loaded, long total) {

        }
    }
}
