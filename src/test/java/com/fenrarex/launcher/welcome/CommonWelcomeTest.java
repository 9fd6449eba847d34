/*
 * Robolectric tests that walk the Launcher's first-run welcome page by page. setUp grants the
 * needed permissions and registers another package as the current home app, so the default-home
 * step has something to replace. Each step is driven by clicking a view on the topmost welcome
 * page, which top returns, by handing role results back through receiveResult, and by advancing
 * the main looper so that timed page changes run. The later tests start at a saved checkpoint or
 * decline a role, and check where the welcome ends up.
 */
package com.fenrarex.launcher.welcome;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.fenrarex.launcher.view.WebViewActivity;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-run welcome as the Launcher hosts it: start page, default SMS (code 3), default home,
 * loading, the spotlight guide and its rating page, then the desktop.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWelcomeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so that no runtime permission prompt interrupts
        // the walk.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // Another home app is the default until the user picks this one.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = OTHER_HOME;
        other.activityInfo.name = OTHER_HOME + ".Launcher";
        other.priority = 1;
        // Priority 1 makes the other package resolve as the home app until its entry is removed in
        // the first test.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(HOME, other);
    }

    private static final String OTHER_HOME = "com.android.launcher3";
    /**
     * The same intent object is used to add and later remove the resolve info, so both calls refer
     * to the same intent.
     */
    private static final Intent HOME = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * The last child is the one drawn on top, which is the current welcome page; on an empty
     * container this returns null.
     */
    private static View top(Launcher launcher) {
        ViewGroup container = launcher.getContainer();
        return container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void firstStartWalksTheWelcomeAndSecondStartSkipsIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        assertTrue(top(launcher) instanceof StartupLayout);
        top(launcher).findViewById(R.id.b_h).performClick();
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy link is expected to open WebViewActivity with the privacy page's URL on the
        // local content server.
        assertEquals("http://127.0.0.1:18080/welcome/privacy.html", privacy.getStringExtra(WebViewActivity.EXTRA_URL));

        top(launcher).findViewById(R.id.b_f).performClick();
        assertTrue(top(launcher) instanceof SMSSetAsDefaultLayout);

        // The system grants the SMS role; its result comes back with request code 3.
        top(launcher).findViewById(R.id.adm).performClick();
        Intent smsRequest = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The default SMS package is changed before the result is delivered, so that the check
        // made on RESULT_OK sees the role as granted.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(launcher).receiveResult(smsRequest, Activity.RESULT_OK, null);
        assertTrue(top(launcher) instanceof LauncherSetAsDefaultLayout);

        // Default home: the guide's button asks the system, which grants the home role.
        idle(700);
        top(launcher).findViewById(R.id.adu).performClick();
        Intent homeRequest = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Removing the other package leaves this app as the only home activity, which is how the
        // granted home role appears to the launcher.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(HOME, OTHER_HOME);
        shadowOf(launcher).receiveResult(homeRequest, Activity.RESULT_OK, null);

        // Success page, loading, then the spotlight on the emoji icon.
        idle(5000);
        assertTrue(AppPrefs.getInstance(app).getBoolean("seen_loading", false));
        assertTrue(top(launcher) instanceof CommonIconHighlightOverlay);
        assertBubbleInsideScreen(launcher);

        top(launcher).findViewById(R.id.adf).performClick();
        idle(500);
        assertTrue(top(launcher) instanceof FiveStarsOverlay);
        ViewGroup stars = top(launcher).findViewById(R.id.welcome_rate_stars);
        // Child index 4 is the fifth star.
        stars.getChildAt(4).performClick();
        idle(1000);

        // Checkpoint 2 and a hidden overlay mark the welcome as finished, and item 29 must then be
        // on the desktop.
        assertEquals(2, AppPrefs.getInstance(app).getInt("welcome_check_point", 0));
        assertEquals(View.GONE, launcher.getOverlayView().getVisibility());
        assertTrue(launcher.findIconView(29) != null);

        // A second Launcher starts with the overlay already gone, because the checkpoint saved by
        // the first run skips the welcome.
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        assertEquals(View.GONE, second.getOverlayView().getVisibility());
    }

    /** The spotlight's bubble (title, "Not really" and "Like") lies inside the screen. */
    private void assertBubbleInsideScreen(Launcher launcher) {
        View bubble = top(launcher).findViewById(R.id.ad9);
        int[] at = new int[2];
        // Screen coordinates are compared with the display size, so a bubble partly outside the
        // screen fails Rect.contains.
        bubble.getLocationOnScreen(at);
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertTrue(new Rect(0, 0, screen.widthPixels, screen.heightPixels)
                .contains(new Rect(at[0], at[1], at[0] + bubble.getWidth(), at[1] + bubble.getHeight())));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscapeSpotlightKeepsItsBubbleInsideTheScreen() {
        // Checkpoint 1: the welcome goes on from its loading page to the spotlight.
        AppPrefs.getInstance(app).putInt("welcome_check_point", 1);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        idle(5000);
        assertTrue(top(launcher) instanceof CommonIconHighlightOverlay);
        assertBubbleInsideScreen(launcher);
    }

    @Test
    public void declinedSmsRoleStaysOnItsPage() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        top(launcher).findViewById(R.id.b_f).performClick();
        top(launcher).findViewById(R.id.adm).performClick();
        Intent smsRequest = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // A cancelled role request must leave the SMS page on top even after a second of idling.
        shadowOf(launcher).receiveResult(smsRequest, Activity.RESULT_CANCELED, null);
        idle(1000);
        assertTrue(top(launcher) instanceof SMSSetAsDefaultLayout);
    }
}
