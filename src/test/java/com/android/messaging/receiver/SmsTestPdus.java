package com.android.messaging.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.android.providers.contacts.ContactsStoreProvider;
import com.android.providers.telephony.SmsStoreProvider;
import com.fenrarex.launcher.badge.NotificationServiceV18;
import com.home.screen.live.HD.wallpaper.AppContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Builds real GSM SMS-DELIVER PDUs (UCS-2 text) and the broadcasts that carry them. */
public final class SmsTestPdus {

    private SmsTestPdus() {
    }

    /**
     * Makes the app the default SMS app of an SMS-capable phone whose SMS store is the stand-in,
     * with notification access granted (so the message alert raises no access guide).
     */
    public static Application setUpDefaultSmsApp() {
        Application app = RuntimeEnvironment.getApplication();
        if (AppContext.context == null) {
            // Set by the Application's onCreate once the manifest names it.
            AppContext.context = app;
        }
        SmsStoreProvider.register();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsSmsCapable(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationServiceV18.class).flattenToString());
        return app;
    }

    public static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre address
        out.write(0x04); // SMS-DELIVER, no more messages to send
        String digits = from.replace("+", "");
        out.write(digits.length());
        out.write(from.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0x0F;
            out.write((high << 4) | low);
        }
        out.write(0x00); // protocol identifier
        out.write(0x08); // data coding: UCS-2
        byte[] timestamp = {0x62, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00}; // 26-12-17 12:34:00
        out.write(timestamp, 0, timestamp.length);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    public static Intent intent(String action, String from, String text) {
        Intent intent = new Intent(action);
        intent.putExtra("pdus", new Object[]{deliverPdu(from, text)});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    public static Intent deliver(String from, String text) {
        return intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION, from, text);
    }

    /** Stores a message from the number in the phone's inbox and returns its thread id. */
    public static String storeIncoming(Context context, String from, String text) {
        ContentValues in = new ContentValues();
        in.put(Telephony.Sms.ADDRESS, from);
        in.put(Telephony.Sms.BODY, text);
        context.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, in);
        return String.valueOf(Telephony.Threads.getOrCreateThreadId(context, from));
    }

    /** Puts a mobile number under the name in the phone's contacts store. */
    public static void storeContact(Context context, String name, String number) {
        ContactsStoreProvider.register();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, 1);
        contact.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        contact.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        context.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
    }
}
