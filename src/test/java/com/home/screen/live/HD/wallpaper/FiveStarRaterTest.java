/*
 * Checks the five-star rating dialog's star row by feeding it synthetic touch sequences. While the
 * finger moves, stars light up to the one under it. Lifting on a star closes the dialog and starts
 * either the store page or the feedback screen. The row is measured and laid out by hand at 500 by
 * 100 pixels, so each of the five stars spans 100 pixels and touch coordinates map to known stars.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenrarex.launcher.dialog.views.FiveStarLayout;

import com.android.messaging.feedback.FeedbackActivity;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FiveStarRaterTest {

    /** Swipes along the star row from the left edge to the slot's centre and lifts. */
    private static void swipeTo(FiveStarLayout stars, int slot) {
        float y = stars.getHeight() / 2f;
        // The centre of a slot is width × (slot + 0.5) / 5. For a 500 px row and slot 4 that is
        // 500 × 4.5 / 5 = 450.
        float endX = stars.getWidth() * (slot + 0.5f) / 5f;
        long now = SystemClock.uptimeMillis();
        // The gesture starts at x = 1, inside the first star. A move to the midpoint comes before
        // the final position, so the row sees a continuous swipe.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, endX / 2, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, endX, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, endX, y, 0));
    }

    /**
     * Slots are zero-based, so rate(4) gives five stars and rate(3) gives four. The method returns
     * the activity the rating started, and the dialog must already be closed once the finger
     * lifts.
     */
    private static Intent rate(int slot) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FiveStarRater.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        FiveStarLayout stars = findStars(dialog);
        stars.measure(0, 0);
        stars.layout(0, 0, 500, 100);
        swipeTo(stars, slot);
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static FiveStarLayout findStars(Dialog dialog) {
        android.view.ViewGroup content = dialog.findViewById(android.R.id.content);
        // The dialog content holds one group: its first child is the title and its second child is
        // the star row. The title test relies on the same layout.
        return (FiveStarLayout) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void starsFillUpToTheOneUnderTheFingerWhileSwiping() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FiveStarRater.show(activity);
        FiveStarLayout stars = findStars(ShadowDialog.getLatestDialog());
        // A line above the stars says what they ask.
        TextView title = (TextView) ((android.view.ViewGroup) stars.getParent()).getChildAt(0);
        assertEquals(activity.getString(R.string.five_star_rate_title), title.getText().toString());
        stars.measure(0, 0);
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 50, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 120, 50, 0));
        // At x = 250 the finger is in the third 100 px slot (index 2). Stars 0 to 2 must be fully
        // opaque, and stars 3 and 4 must not be.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 250, 50, 0));
        for (int i = 0; i < 5; i++) {
            assertEquals("star " + i, i <= 2, stars.getChildAt(i).getAlpha() == 1f);
        }
    }

    @Test
    public void fiveStarsOpenTheStoreAndFourDoNot() {
        Intent five = rate(4);
        assertEquals(Intent.ACTION_VIEW, five.getAction());
        assertTrue(five.getDataString().startsWith("market://details?id="));

        Intent four = rate(3);
        // Four stars lead to the feedback activity instead of a store link.
        assertEquals(FeedbackActivity.class.getName(), four.getComponent().getClassName());
    }
}
