/*
 * Follows the charging-show tracker's float-window permission request. The intent it starts builds
 * FloatWindowPermissionGuide, which starts PermissionGuideActivity and the overlay settings screen
 * and then finishes. The guide page is built from its captured intent to check its title, its
 * toggle being set on start and cleared on resume, and that a touch closes it.
 */
package com.fenrarex.launcher.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenrarex.launcher.guide.PermissionGuideActivity;
import com.fenrarex.launcher.guide.ToggleView;
import com.home.screen.live.HD.wallpaper.ChargingShowTracker;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowPermissionGuideTest {

    @Test
    public void chargingShowOpensOverlaySettingsWithTheGuidePageOverIt() {
        Application app = RuntimeEnvironment.getApplication();
        ChargingShowTracker.getInstance().getTracker().requestFloatWindowPermission(app);
        // idleFor advances the main looper's clock by 800 ms and runs tasks posted with delays up
        // to that; a plain idle would leave delayed posts queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals("source_charging_show", start.getStringExtra("intent_source"));

        FloatWindowPermissionGuide guide = Robolectric.buildActivity(FloatWindowPermissionGuide.class, start).setup().get();
        // Both are started in one call; Robolectric hands out the page first.
        Intent page = shadowOf(guide).getNextStartedActivity();
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings intent carries this package as a package: URI, pointing the settings screen
        // at this app.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(guide.isFinishing());

        ActivityController<PermissionGuideActivity> controller =
                Robolectric.buildActivity(PermissionGuideActivity.class, page).setup();
        PermissionGuideActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.b3l);
        assertEquals(app.getString(R.string.float_window_permission_guide_title), title.getText().toString());
        ToggleView toggle = activity.findViewById(R.id.b3m);
        // After 500 ms of looper time the toggle must be checked; pausing and resuming the page
        // must clear it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(toggle.isChecked());
        controller.pause().resume();
        assertFalse(toggle.isChecked());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10), with equal down and event times, must be enough to
        // finish the page.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.isFinishing());
    }
}
