package com.home.screen.live.HD.wallpaper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOverlay;
import android.widget.FrameLayout;

import com.home.sms.messages.emoji.R;

public class ViewTransitionHelper {

    /**
     * Runs a scaling animation over the container in the window overlay, when the platform
     * supports it and the view belongs to an activity.
     *
     * @param container Parent view containing the content views
     * @param view Content view that is transitioning out
     * @param currVisibleChild Currently visible view in container (not used)
     * @param animate Whether to draw a snapshot of the view over the animated rectangle
     * @param duration Duration of the animation in milliseconds
     */
    public static void animateTransition(ViewGroup container, View view, View currVisibleChild,
            boolean animate, int duration) {
        // Otherwise nothing happens, because start() casts the context to Activity and draws in
        // its window overlay.
        if (SmsAppState.isAtLeastLollipop() && view.getContext() instanceof Activity) {
            new SnapshotAnimator(view, container, animate, duration).start();
        }
    }

    /**
     * The bitmap takes the view's current size. A view with zero width or height makes
     * createBitmap throw.
     */
    static Bitmap captureBitmap(final View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Temporarily set the background to null so that it won't be drawn into the
        // captured bitmap
        final Drawable previousBackground = view.getBackground();
        BackgroundUtils.setBackground(view, null);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // Restore the background of the animating view
        BackgroundUtils.setBackground(view, previousBackground);
        return bitmap;
    }

    @TargetApi(18)
    static class SnapshotAnimator {
        private final View snapshotView;
        private final Bitmap snapshot;
        private final View target;
        private final ViewGroup container;
        private final int duration;

        /**
         * The snapshot is taken here, so it shows the view as it was when the animator was built.
         * When animate is false, both snapshot fields stay null, and start() and the end action
         * check for that.
         */
        public SnapshotAnimator(final View view, final ViewGroup container, boolean animate,
                int duration) {
            target = view;
            this.container = container;
            this.duration = duration;
            if (animate) {
                snapshot = ViewTransitionHelper.captureBitmap(view);
                snapshotView = new View(view.getContext());
            } else {
                snapshotView = null;
                snapshot = null;
            }
        }

        public void start() {
            final Context context = target.getContext();
            final Resources resources = context.getResources();
            final Activity activity = (Activity) context;

            // The animation overlay is added to the decorView
            final View decorView = activity.getWindow().getDecorView();

            final ViewOverlay overlay = decorView.getOverlay();
            // Returns before the target's background is touched, so there is nothing to restore.
            if (!(overlay instanceof ViewGroupOverlay)) {
                return;
            }
            final ViewGroupOverlay overlayGroup = (ViewGroupOverlay) overlay;

            // Wrapper view holding everything
            final FrameLayout wrapper = new FrameLayout(context);

            final Drawable originalBackground = target.getBackground();

            // Set the view to animate to the same size and position as container
            Rect bounds = RtlUtils.getBoundsInWindow(container);
            final Rect decorViewBounds = RtlUtils.getBoundsInWindow(decorView);
            // getBoundsInWindow gives window coordinates, but overlay children are placed relative
            // to the decor view. For example, a container at top 250 with the decor at top 50 gets
            // top 200.
            bounds.offset(-decorViewBounds.left, -decorViewBounds.top);
            // Overlay children get no layout pass, so the bounds are set directly.
            wrapper.setLeft(bounds.left);
            wrapper.setTop(bounds.top);
            wrapper.setBottom(bounds.bottom);
            wrapper.setRight(bounds.right);

            // Instead of animating each element in the view, we instead cover up everything with a
            // rectangle and animate the non-visible part as a whole.
            {
                final int backgroundColor = resources.getColor(R.color.om);
                wrapper.setBackgroundColor(backgroundColor);
                // The original background was saved above and is restored in the end action in
                // every case, including when it was a ColorDrawable.
                if (!(originalBackground instanceof ColorDrawable)) {
                    // If the background of the view being hidden isn't a color drawable, we
                    // temporarily set it to null and restore it when the animation ends.
                    // A color drawable background is left in place.
                    target.setBackground(null);
                }
                overlayGroup.add(wrapper);
            }

            // Add the rectangle that matches the target view's color/elevation to wrapper
            final View rectView = new View(context);
            // The rectangle and the snapshot share one elevation. Because the snapshot is added
            // later, it draws over the rectangle.
            final int elevation = resources.getDimensionPixelSize(R.dimen.ld);
            {
                final View anchorView = target;
                final Rect anchorBounds = RtlUtils.getBoundsInWindow(anchorView);
                // This makes the anchor relative to the wrapper, so both the decor offset and the
                // container offset are removed.
                anchorBounds.offset(-bounds.left - decorViewBounds.left,
                        -bounds.top - decorViewBounds.top);

                // Example: with an anchor from top 300 to bottom 400 in a 1000px wrapper, front =
                // 50, total = max(300, 600) + 50 = 650, and scaleY = 13. A zero height keeps the
                // scale at 1 and avoids dividing by zero.
                final int frontHeightBeforeScaling = anchorBounds.height() / 2;
                final int totalHeightAfterScaling = Math.max(anchorBounds.top,
                        bounds.height() - anchorBounds.bottom) + frontHeightBeforeScaling;
                final float initScaleY = (frontHeightBeforeScaling == 0) ? 1 :
                        (float) totalHeightAfterScaling / frontHeightBeforeScaling;

                wrapper.addView(rectView);
                rectView.setLeft(anchorBounds.left);
                rectView.setTop(anchorBounds.top);
                rectView.setBottom(anchorBounds.bottom);
                rectView.setRight(anchorBounds.right);
                rectView.setBackgroundColor(resources.getColor(R.color.hs));
                ElevationHelper.setElevation(rectView, elevation);

                // Add the snapshot over the rectangle, with the same bounds and elevation.
                if (snapshotView != null) {
                    wrapper.addView(snapshotView);
                    snapshotView.setLeft(anchorBounds.left);
                    snapshotView.setTop(anchorBounds.top);
                    snapshotView.setBottom(anchorBounds.bottom);
                    snapshotView.setRight(anchorBounds.right);
                    snapshotView.setBackground(new BitmapDrawable(resources, snapshot));
                    ElevationHelper.setElevation(snapshotView, elevation);
                }

                // Only rectView is scaled, around its default centre pivot. The end action removes
                // the whole wrapper first, then restores the background and recycles the bitmap
                // that the snapshot view was drawing.
                rectView.animate().scaleY(initScaleY)
                        .setDuration(duration)
                        .setInterpolator(RtlUtils.DEFAULT_INTERPOLATOR)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                overlayGroup.remove(wrapper);
                                target.setBackground(originalBackground);
                                if (snapshot != null) {
                                    snapshot.recycle();
                                }
                            }
                        });
            }
        }
    }
}
