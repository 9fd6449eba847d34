/*
 * Robolectric tests for CallAssistantGuideActivity, opened through launch with access type 3. They
 * click the guide's buttons or feed it a settings result, then advance the main looper so that
 * delayed closing can run, and check whether the activity is finishing and what was saved to
 * AppPrefs.
 */
package com.fenrarex.launcher.screenflash;

import android.content.Intent;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallAssistantGuideActivityTest {

    /**
     * Access type 3 is passed as an extra; the first test expects the same value to be stored
     * under call_assistant_access_type.
     */
    private ActivityController<CallAssistantGuideActivity> launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallAssistantGuideActivity.class)
                .putExtra("intent_call_assistant_guide_access_type", 3);
        return Robolectric.buildActivity(CallAssistantGuideActivity.class, intent).setup();
    }

    /**
     * Advances the fake clock so that the posted animations and delayed finish calls run.
     */
    private static void idle(long millis) {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void continueWithoutAccessStaysAndCloseFadesOut() {
        CallAssistantGuideActivity activity = launch().get();
        TextView title = activity.findViewById(R.id.guide_title);
        assertEquals(activity.getString(R.string.ph), title.getText().toString());

        // After this click and a full second of idling, the activity must still be open, and the
        // access type must be saved.
        activity.findViewById(R.id.us).performClick();
        idle(1000);
        assertFalse(activity.isFinishing());
        assertEquals(3, AppPrefs.getInstance().getInt("call_assistant_access_type", -1));

        activity.findViewById(R.id.ut).performClick();
        // 600 ms is enough fake time for the fade-out to end in finish.
        idle(600);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsResultClosesTheGuide() {
        CallAssistantGuideActivity activity = launch().get();
        // Request code 1234 with result code 0 and no data is enough to make the guide close.
        activity.onActivityResult(1234, 0, null);
        idle(600);
        assertTrue(activity.isFinishing());
    }
}
