/*
 * Checks RadialMenuHostView's menu by drawing it into a canvas that records spoke colours and
 * counts circles. In turn it checks the resting state, a completed spin and a stopped spin. It
 * then sends touches through the host and watches the MenuCallback: a down opens the menu at the
 * touch point, and an up over no item closes it with one cancel.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadialMenuViewTest {

    /** Records the colours of the spokes and circles drawn. */
    static class RecordingCanvas extends Canvas {
        /**
         * Holds one entry per drawLine call in call order, so index 0 is the first spoke drawn.
         */
        final List<Integer> lineColors = new ArrayList<>();
        int circles;

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lineColors.add(paint.getColor());
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles++;
        }
    }

    /**
     * Draws the menu directly rather than the host, so only the menu's own drawing is recorded.
     */
    private static RecordingCanvas draw(RadialMenuHostView host) {
        RecordingCanvas canvas = new RecordingCanvas();
        host.getMenu().draw(canvas);
        return canvas;
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void ringSpinsToCompleteAndStopAndATouchOpensAndClosesTheMenu() {
        RadialMenuHostView host = new RadialMenuHostView(RuntimeEnvironment.getApplication());
        // Gives the host 400 by 400 bounds before anything is drawn or touched.
        host.layout(0, 0, 400, 400);
        RadialMenuView menu = host.getMenu();

        RecordingCanvas resting = draw(host);
        // At rest the menu draws one circle and four spokes, the first of them white.
        assertEquals(1, resting.circles);
        assertEquals(4, resting.lineColors.size());
        assertEquals(Color.WHITE, (int) resting.lineColors.get(0));

        menu.startSpin();
        // Each spin is started before it is ended; completing with true turns the first spoke
        // green, while stopping with true turns it red.
        menu.completeSpin(true);
        assertEquals(Color.GREEN, (int) draw(host).lineColors.get(0));

        menu.startSpin();
        menu.stopSpin(true);
        assertEquals(Color.RED, (int) draw(host).lineColors.get(0));

        // Single-element arrays act as mutable holders, because the anonymous callback can only
        // capture effectively final locals.
        final int[] opened = new int[2];
        final int[] cancels = new int[1];
        menu.setMenuCallback(new RadialMenuView.MenuCallback() {
            @Override
            public void onCenterChanged(int x, int y) {
                opened[0] = x;
                opened[1] = y;
            }

            @Override
            public void onCancel() {
                cancels[0]++;
            }
        });
        assertTrue(host.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 120, 300)));
        // The looper is idled before the asserts, so any work the touch posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isActive());
        assertEquals(120, opened[0]);
        assertEquals(300, opened[1]);
        // While open only the ring is drawn, without the spokes.
        assertEquals(0, draw(host).lineColors.size());

        // Released with no item under the finger: the menu closes.
        host.onTouchEvent(touch(MotionEvent.ACTION_UP, 120, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels[0]);
        assertTrue(!menu.isActive());
    }
}
