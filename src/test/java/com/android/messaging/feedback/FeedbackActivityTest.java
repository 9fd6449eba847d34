/*
 * Checks in Robolectric that typing text into the feedback screen and pressing send starts a
 * SENDTO intent. That intent must carry a bare mailto: address and the typed text, and the
 * activity must then be finishing.
 */
package com.android.messaging.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendHandsTheTypedTextToTheMailApp() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.feedback_input)).setText("Bubbles are great");
        activity.findViewById(R.id.feedback_send).performClick();
        // The shadow records the intent given to startActivity without launching anything, so its
        // action, data and extras can be compared directly.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Bubbles are great", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }
}
