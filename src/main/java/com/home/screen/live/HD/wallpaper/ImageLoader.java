/*
 * Wraps a Glide RequestManager so callers choose a resource type, then a model, options and a
 * target through a chained Request. Each Request gathers its RequestOptions on its own and hands
 * them to the Glide builder only inside into(). The model, transition and listener go to the
 * builder as soon as they are called. The call order this needs is: pick the type (asDrawable,
 * asBitmap, as, or the load and centerCrop shortcuts), chain the rest, and call into() last.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Image loading through Glide, with the request options (cache strategy, placeholder, error,
 * crop, format) chained on the request itself.
 */
public class ImageLoader {
    /**
     * The Glide manager whose lifecycle owns every request this loader starts; clear(View) and
     * onDestroy act on it.
     */
    private final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * Requests tied to the lifecycle of the context (an Activity's when it is one).
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    /**
     * Requests tied to the lifecycle of the view's Activity or Fragment.
     */
    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public Request<Drawable> asDrawable() {
        return new Request<>(requestManager.asDrawable());
    }

    public Request<Bitmap> asBitmap() {
        return new Request<>(requestManager.asBitmap());
    }

    public <T> Request<T> as(Class<T> resourceClass) {
        return new Request<>(requestManager.as(resourceClass));
    }

    /**
     * Both shortcuts start a Drawable request, so a caller that needs a Bitmap must call
     * asBitmap() first instead.
     */
    public Request<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public Request<Drawable> centerCrop() {
        return asDrawable().centerCrop();
    }

    /**
     * Cancels the load into the view and frees what it held.
     */
    public void clear(View view) {
        requestManager.clear(view);
    }

    /**
     * Cancels and clears all requests of this context.
     */
    public void onDestroy() {
        requestManager.onDestroy();
    }

    /**
     * One load: the model, its options and the target.
     */
    public static class Request<T> {
        private final RequestBuilder<T> builder;
        /**
         * Options pile up here, apart from the builder, and take effect only when into() applies
         * them. A call for the same option made later replaces the earlier value.
         */
        private RequestOptions options = new RequestOptions();

        Request(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        public Request<T> load(Object model) {
            // Goes to the builder at once, as transition and listener do, so the order among these
            // calls and the option calls does not matter before into().
            builder.load(model);
            return this;
        }

        public Request<T> diskCacheStrategy(DiskCacheStrategy strategy) {
            // Each option method stores the returned RequestOptions rather than ignoring it, so
            // the chained value is kept whether Glide returns the same object or a new one.
            options = options.diskCacheStrategy(strategy);
            return this;
        }

        public Request<T> placeholder(int resourceId) {
            options = options.placeholder(resourceId);
            return this;
        }

        public Request<T> placeholder(Drawable drawable) {
            options = options.placeholder(drawable);
            return this;
        }

        public Request<T> error(int resourceId) {
            options = options.error(resourceId);
            return this;
        }

        public Request<T> error(Drawable drawable) {
            options = options.error(drawable);
            return this;
        }

        public Request<T> centerCrop() {
            options = options.centerCrop();
            return this;
        }

        public Request<T> dontAnimate() {
            options = options.dontAnimate();
            return this;
        }

        public Request<T> format(DecodeFormat format) {
            options = options.format(format);
            return this;
        }

        public Request<T> transition(TransitionOptions<?, ? super T> transitionOptions) {
            builder.transition(transitionOptions);
            return this;
        }

        public Request<T> listener(RequestListener<T> listener) {
            builder.listener(listener);
            return this;
        }

        public ViewTarget<ImageView, T> into(ImageView view) {
            // The gathered options are applied only here: an option set on this Request after
            // into() never reaches the load that has already started. The returned ViewTarget can
            // later be cleared through ImageLoader.clear.
            return builder.apply(options).into(view);
        }

        public <Y extends Target<T>> Y into(Y target) {
            // Same as the ImageView form, for a custom Target; Glide hands back the target that
            // was passed in, typed as Y.
            return builder.apply(options).into(target);
        }
    }
}
