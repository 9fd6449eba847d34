/*
 * Robolectric tests for two anchored popups, PopupWindowHelper and CircularRevealPopup. Each test
 * puts an anchor view in a FrameLayout set as the activity's content and idles the main looper so
 * layout has run. It then shows the popup against the anchor and sends a Back key to the view that
 * holds the popup content. The asserts check four things: the popup joins the tree under
 * android.R.id.content, where it sits relative to the anchor, that a second show adds nothing, and
 * when Back removes it (at once for the plain helper, only after the exit animation for the reveal
 * popup).
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowHelperTest {

    @Test
    public void popupShowsBelowTheAnchorFlipsAtTheRightEdgeAndBackDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams anchorParams = new FrameLayout.LayoutParams(100, 50);
        anchorParams.leftMargin = 900;
        anchorParams.topMargin = 200;
        root.addView(anchor, anchorParams);
        activity.setContentView(root);
        // Runs the pending layout pass, so the content width and anchor location read below hold
        // laid-out values.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The window width is read rather than assumed, because the expected left edge of the
        // flipped popup is derived from it.
        int windowWidth = content.getWidth();

        PopupWindowHelper popup = new PopupWindowHelper(activity);
        View popupContent = new View(activity);
        popupContent.setLayoutParams(new ViewGroup.LayoutParams(300, 120));
        popup.setContentView(popupContent);
        // The x offset is 0 and the y offset is 10; the y offset shows up in the expected top
        // below.
        popup.showAnchored(anchor, 0, 10);
        shadowOf(Looper.getMainLooper()).idle();

        // Window coordinates are used because the popup is placed inside the activity's own view
        // tree, not in a separate window.
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        // The popup content's parent is a container, and that container is a direct child of the
        // content frame.
        assertSame(content, popupContent.getParent().getParent());
        // 900 + 300 runs past the window's right edge, so the popup ends at the edge.
        assertEquals(windowWidth - 300, popupContent.getLeft());
        // The top is the anchor's y in the window, plus its 50 px height, plus the y offset of 10;
        // an anchor at y 200 would give 260.
        assertEquals(anchorLocation[1] + 50 + 10, popupContent.getTop());

        // Shown again while still shown: the activity's own layout stays.
        popup.showAnchored(anchor, 0, 10);
        assertSame(content, root.getParent());
        // Two children means the root plus a single popup container, so the repeated show neither
        // added a second container nor replaced the root.
        assertEquals(2, content.getChildCount());

        View container = (View) popupContent.getParent();
        // Back goes to the container rather than the content view, and it detaches the container
        // right away.
        container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(container.getParent());
    }

    @Test
    public void revealPopupGrowsFromTheAnchorAndBackHidesItAfterTheExitAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 50));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        CircularRevealPopup popup = new CircularRevealPopup(activity);
        View popupContent = new View(activity);
        popupContent.setLayoutParams(new ViewGroup.LayoutParams(200, 120));
        popup.setContentView(popupContent);
        popup.showAnchored(anchor, 0, 0);
        // 400 ms of looper time lets the enter animation finish, after which scale and alpha both
        // sit at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, popupContent.getScaleX(), 0.01f);
        assertEquals(1f, popupContent.getAlpha(), 0.01f);

        View container = (View) popupContent.getParent();
        container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Still attached while the exit animation runs, removed when it ends.
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(container.getParent());
        // After removal the scale reads 1 again, so the exit animation's scale change does not
        // stay on the content view.
        assertEquals(1f, popupContent.getScaleX(), 0.01f);
    }
}
