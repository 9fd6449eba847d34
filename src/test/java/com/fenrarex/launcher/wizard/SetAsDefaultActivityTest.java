/*
 * Robolectric tests for SetAsDefaultActivity and SetAsDefaultWizardActivity. The first test starts
 * the alert through its static start method with type 5, presses OK and collects every activity
 * started after that. It then expects the system's default-home request and the wizard among them,
 * with the alert closing. The other two tests check that an alert with no type closes while it is
 * being created, and that the wizard shows its first step and closes on any touch.
 */
package com.fenrarex.launcher.wizard;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetAsDefaultActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void alertOfTypeFiveAsksForTheDefaultHomeWithTheWizard() {
        SetAsDefaultActivity.start(app, 5);
        // start only queues an intent on the shadow application; the activity is built from that
        // intent, so its extras reach onCreate.
        Intent startIntent = shadowOf(app).getNextStartedActivity();
        SetAsDefaultActivity activity = Robolectric.buildActivity(SetAsDefaultActivity.class, startIntent).setup().get();
        TextView title = activity.findViewById(R.id.set_as_default_alert_title);
        assertEquals("Make Launcher your home screen", title.getText().toString());

        activity.findViewById(R.id.set_as_default_alert_ok).performClick();
        // The system's default-home screen, with the wizard over it.
        List<String> started = new ArrayList<>();
        Intent next;
        // Drains every started activity, recording the class name for explicit intents and the
        // action for implicit ones, so the checks do not depend on launch order.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        // Either the home-settings action or the role request counts as the system's default-home
        // screen.
        assertTrue(started.toString(), started.contains(Settings.ACTION_HOME_SETTINGS) || started.contains("android.app.role.action.REQUEST_ROLE"));
        assertTrue(started.contains(SetAsDefaultWizardActivity.class.getName()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingTypeClosesAtOnce() {
        // Only create is run with no type extra, which is enough for the activity to finish at
        // once.
        SetAsDefaultActivity activity = Robolectric.buildActivity(SetAsDefaultActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wizardShowsTheGuideAndClosesOnTouch() {
        SetAsDefaultWizardActivity wizard = Robolectric.buildActivity(SetAsDefaultWizardActivity.class).setup().get();
        TextView step = wizard.findViewById(R.id.set_as_default_guide_step1);
        assertEquals("Choose Launcher", step.getText().toString());
        // A single ACTION_DOWN at (10, 10) is enough to close the wizard.
        wizard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(wizard.isFinishing());
    }
}
