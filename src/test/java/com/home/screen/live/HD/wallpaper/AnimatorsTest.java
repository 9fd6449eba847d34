/*
 * Robolectric tests for the launcher's animation helpers: slide in and out, path animation,
 * spinning rotation, the ease-out scroller, visibility following alpha, the drawable shadow
 * wrapper and the view transition. Each test builds a plain activity or bare views, starts the
 * helper, and moves the main looper's fake clock with advance so that frames run without real
 * waiting. The assertions then read end state such as translation, alpha, rotation, padding,
 * bounds or background.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.PointF;
import android.os.Looper;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimatorsTest {

    /**
     * Advancing the main looper's clock runs the animation frames due in that span, so an
     * animation ends once the advanced time passes its duration.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void slideInOutEndsInPlaceAndRunsBothActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view);
        activity.setContentView(root);
        // The lambdas need an effectively final holder to count in, so each action writes to its
        // own slot in this array.
        final int[] runs = new int[2];

        // A 1080 px slide over 200 ms; the 600 ms of fake time that follow let both halves finish,
        // after which the view must be back at x 0 and fully opaque.
        ViewAnimator.animateSlideInOut(1080f, 200L, () -> runs[0]++, () -> runs[1]++, view);
        advance(100);
        advance(500);

        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);
        assertEquals(0f, view.getTranslationX(), 0.01f);
        assertEquals(1f, view.getAlpha(), 0.01f);
    }

    @Test
    public void pathAnimatorEndsAtThePathEnd() {
        final PointF point = new PointF();
        // get returns the point itself and set copies the animated value into it, so the shared
        // point follows the path.
        Property<PointF, PointF> property = new Property<PointF, PointF>(PointF.class, "point") {
            @Override
            public PointF get(PointF object) {
                return object;
            }

            @Override
            public void set(PointF object, PointF value) {
                object.set(value);
            }
        };
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(100, 50);

        ObjectAnimator animator = AnimatorHelper.createPathAnimator(point, property, path);
        animator.setDuration(100);
        animator.start();
        // 200 ms is past the 100 ms duration, so the point must end at the path's last point (100,
        // 50) within half a pixel.
        advance(200);

        assertEquals(100f, point.x, 0.5f);
        assertEquals(50f, point.y, 0.5f);
    }

    @Test
    public void rotationSpinsFasterAfterAForceAndSettlesBackToTheMinimum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        RotationAnimator rotation = new RotationAnimator();
        rotation.setView(view);
        rotation.start();
        advance(160);
        // Rotation over the first 160 ms is the baseline speed, with rotation assumed to start at
        // 0.
        float slow = view.getRotation();
        assertTrue(slow > 0);

        // A negative force spins clockwise at |force| / 5 = 60 rpm.
        rotation.applyForce(-300f);
        float before = view.getRotation();
        advance(160);
        // The rotation gained in the next 160 ms must exceed the baseline total, which shows the
        // force sped up the spin.
        assertTrue(view.getRotation() - before > slow);
        rotation.stop();
        float stopped = view.getRotation();
        advance(160);
        // After stop, 160 ms more must not change the rotation at all, hence the zero tolerance.
        assertEquals(stopped, view.getRotation(), 0f);
    }

    @Test
    public void easeOutScrollerAlwaysTakesOneSecond() {
        EaseOutScroller scroller = new EaseOutScroller(Robolectric.buildActivity(Activity.class).get());
        // The last argument asks for 50 ms, yet the duration is still 1000, while the final x
        // follows the 500 px distance.
        scroller.startScroll(0, 0, 500, 0, 50);
        assertEquals(1000, scroller.getDuration());
        assertEquals(500, scroller.getFinalX());
    }

    @Test
    public void fadingOutHidesTheViewAndFadingInShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(100);
        ViewVisibilityAnimator visibility = new ViewVisibilityAnimator(view);
        // The wrapper is both an update and a lifecycle listener, so it is added in both roles to
        // each animator.
        fadeOut.addUpdateListener(visibility);
        fadeOut.addListener(visibility);
        fadeOut.start();
        advance(200);
        assertEquals(View.INVISIBLE, view.getVisibility());

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(100);
        fadeIn.addUpdateListener(visibility);
        fadeIn.addListener(visibility);
        fadeIn.start();
        advance(200);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void shadowWrapperInsetsItsContentByTheClampedShadow() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ColorDrawable content = new ColorDrawable(Color.RED);
        // A shadow of 9 is made even (8) and clamped to the maximum 6.
        DrawableShadowWrapper shadow = new DrawableShadowWrapper(activity, content, 10f, 9f, 6f);
        assertEquals(6f, shadow.getShadowSize(), 0f);

        Rect padding = new Rect();
        shadow.getPadding(padding);
        // The padding is 9 on the left and right and 12 on the top and bottom.
        assertEquals(new Rect(9, 12, 9, 12), padding);

        // The content is placed inside the shadow when the wrapper draws.
        shadow.setBounds(0, 0, 100, 100);
        shadow.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // Drawing places the content 6 in from the sides and 9 in from the top and bottom of the
        // 100x100 bounds.
        assertEquals(new Rect(6, 9, 94, 91), content.getBounds());

        // A larger corner radius widens the padding; the shadow keeps its size.
        shadow.setCornerRadius(20f);
        shadow.getPadding(padding);
        assertEquals(new Rect(12, 15, 12, 15), padding);
        assertEquals(6f, shadow.getShadowSize(), 0f);
    }

    @Test
    public void transitionCoversTheViewThenGivesItsBackgroundBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View view = new View(activity);
        GradientDrawable background = new GradientDrawable();
        view.setBackground(background);
        container.addView(view, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(container);
        // Idling lets the layout pass run, so the view has its 200x100 size before the transition
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        ViewTransitionHelper.animateTransition(container, view, null, true, 100);
        // A background that is not a plain colour is taken off while the cover animates.
        assertNull(view.getBackground());
        advance(300);
        // assertSame requires the very same drawable instance back once the 100 ms animation has
        // ended.
        assertSame(background, view.getBackground());
    }
}
