/*
 * Checks when the app's SMS receiver stops an incoming SMS_RECEIVED broadcast. setUp registers a
 * receiver at priority 0 that only counts deliveries. Each case sets the default SMS app and the
 * SMS capability, sends an ordered broadcast, and sees whether the counter moved.
 */
package com.android.messaging.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.home.screen.live.HD.wallpaper.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class AbortSmsReceiverTest {

    private Application app;
    private int passedOn;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        if (AppContext.context == null) {
            // Set by the Application's onCreate once the manifest names it.
            AppContext.context = app;
        }
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // Ordered broadcasts reach receivers by priority, so an abortBroadcast from a receiver
        // ahead of this one keeps the count from rising.
        filter.setPriority(0);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                passedOn++;
            }
        }, filter);
    }

    /** Sends SMS_RECEIVED as the system does (ordered) and tells whether it passed AbortSmsReceiver. */
    private boolean passesOn(boolean defaultSmsApp, boolean smsCapable) {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(defaultSmsApp ? app.getPackageName() : "com.other.sms");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsSmsCapable(smsCapable);
        // Comparing with the count before the send, rather than with zero, lets all cases share
        // one receiver whose count keeps growing.
        int before = passedOn;
        app.sendOrderedBroadcast(SmsTestPdus.intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION, "+15550101", "Hi"), null);
        // Delivery is queued on the main looper, so it must be idled before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        return passedOn > before;
    }

    @Test
    public void abortsOnlyWhenDefaultButSmsIsOff() {
        // Only the combination of being the default app while the phone cannot handle SMS aborts.
        // A default, capable phone passes the message on, and a non-default app passes it on
        // whatever the capability.
        assertEquals(false, passesOn(true, false));
        assertEquals(true, passesOn(true, true));
        assertEquals(true, passesOn(false, false));
    }
}
