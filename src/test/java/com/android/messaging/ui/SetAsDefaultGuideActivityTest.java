/*
 * Drives the set-as-default guide screen under Robolectric. Each test opens the screen with a
 * "from" extra and checks the texts that value selects. setUp makes another package the default
 * SMS app, so tapping the guide's button has to ask for the SMS role. tapButton captures that
 * request, and each test answers it through the shadow activity. A grant that comes with a switch
 * of the default package closes the guide and starts a launcher intent. A refusal keeps the guide
 * open and shows a toast.
 */
package com.android.messaging.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetAsDefaultGuideActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shared context is filled only when nothing set it earlier, so an existing value is
        // never overwritten.
        if (AppContext.context == null) {
            // Set by the Application's onCreate once the manifest names it.
            AppContext.context = app;
        }
        // Every test starts with another package as default, so the activity treats itself as not
        // default when its button is tapped.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.other.sms");
    }

    private SetAsDefaultGuideActivity open(int from) {
        // The "from" value selects the title text: 1 gives aj0 and 2 gives atb, as the two tests
        // check.
        Intent intent = new Intent(app, SetAsDefaultGuideActivity.class).putExtra("from", from);
        // setup() runs create, start and resume, so the views read by the tests exist and their
        // texts are already set.
        return Robolectric.buildActivity(SetAsDefaultGuideActivity.class, intent).setup().get();
    }

    /** Taps the button and returns the role request it made (request code 3). */
    private ShadowActivity.IntentForResult tapButton(SetAsDefaultGuideActivity activity) {
        activity.findViewById(R.id.z3).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 3 is how the answer delivered later by receiveResult is matched back to
        // this request.
        assertEquals(3, request.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
        return request;
    }

    @Test
    public void grantedRoleClosesTheGuideAndOpensTheMinusOnePage() {
        SetAsDefaultGuideActivity activity = open(1);
        assertEquals(app.getString(R.string.aj0), ((TextView) activity.findViewById(R.id.a05)).getText().toString());
        assertEquals(app.getString(R.string.aiu), ((TextView) activity.findViewById(R.id.z3)).getText().toString());
        ShadowActivity.IntentForResult request = tapButton(activity);

        // The default package is switched before the result arrives, so the screen sees the
        // granted role when it handles RESULT_OK.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);

        assertTrue(activity.isFinishing());
        // The launcher start is read from the application's shadow rather than the activity's.
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertTrue(launcher.getBooleanExtra("snap_to_minus_one_page", false));
    }

    @Test
    public void refusedRoleShowsAToastAndKeepsTheGuide() {
        SetAsDefaultGuideActivity activity = open(2);
        assertEquals(app.getString(R.string.atb), ((TextView) activity.findViewById(R.id.a05)).getText().toString());
        ShadowActivity.IntentForResult request = tapButton(activity);
        // The default package is still the other one here, so the canceled result leaves the
        // screen open with the toast.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.ar2), ShadowToast.getTextOfLatestToast());
    }
}
