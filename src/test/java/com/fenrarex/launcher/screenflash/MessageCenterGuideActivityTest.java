/*
 * Robolectric test for MessageCenterGuideActivity. It first checks that the cancel button closes
 * the guide. It then delivers an SMS while notification access is missing and checks that the
 * guide and MessageBoxActivity are both started, that the allow button hands over to
 * SettingLauncherPadActivity, and that the pad starts the system listener settings and finishes.
 * The order in which started activities are taken from the shadow matters, because each
 * getNextStartedActivity call takes the next intent in the queue.
 */
package com.fenrarex.launcher.screenflash;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.android.messaging.receiver.SmsTestPdus;
import com.android.messaging.ui.messagebox.MessageBoxActivity;
import com.fenrarex.launcher.ihs.SettingLauncherPadActivity;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterGuideActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void allowOpensListenerSettingsAndCancelCloses() {
        MessageCenterGuideActivity cancelled = Robolectric.buildActivity(MessageCenterGuideActivity.class).setup().get();
        cancelled.findViewById(R.id.xj).performClick();
        assertTrue(cancelled.isFinishing());

        // A message alert while notification access is missing opens the guide over it.
        SmsTestPdus.setUpDefaultSmsApp();
        // An empty enabled_notification_listeners value means no listener has access, which is the
        // condition under which the guide is opened.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        app.sendBroadcast(SmsTestPdus.deliver("+15550101", "Hello"));
        shadowOf(app.getMainLooper()).idle();
        // The guide intent is the first one started and the message box the second, so the order
        // of these two calls must not change.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageBoxActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        MessageCenterGuideActivity activity = Robolectric.buildActivity(MessageCenterGuideActivity.class, guide).setup().get();
        // The show counter is read after this second guide instance has been set up.
        assertEquals(2, AppPrefs.getInstance().getInt("MESSAGE_CENTER_GUIDE_SHOW_TIMES", 0));
        // Allow must close the guide and start the pad activity, which is taken from the queue
        // next.
        activity.findViewById(R.id.nl).performClick();
        assertTrue(activity.isFinishing());

        Intent pad = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingLauncherPadActivity.class.getName(), pad.getComponent().getClassName());
        // The pad is built from the exact intent the guide started, so any extras the guide put in
        // reach it.
        SettingLauncherPadActivity padActivity = Robolectric.buildActivity(SettingLauncherPadActivity.class, pad).setup().get();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(padActivity).getNextStartedActivity().getAction());
        assertTrue(padActivity.isFinishing());
        // The grant check 30 s later runs without the screen.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }
}
