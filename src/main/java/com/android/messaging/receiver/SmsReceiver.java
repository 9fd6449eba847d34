package com.android.messaging.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.home.sms.messages.emoji.R;

/**
 * Incoming SMS handling: switches the SMS receivers on or off, and stores a delivered message in
 * the phone's SMS store and shows it in a notification.
 */
public class SmsReceiver {
    static final String EXTRA_SELF_SENT = "self_sent";
    private static final String CHANNEL_ID = "sms_received";
    private static final int NOTIFICATION_ID = 10020;

    /**
     * Enables or disables the app's SMS receivers (the obfuscated name is kept from the callers).
     */
    public static void S(Context context, boolean enable) {
        PackageManager packageManager = context.getPackageManager();
        int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        for (Class<?> receiver : new Class<?>[]{SmsDeliverReceiver.class, AbortSmsReceiver.class}) {
            packageManager.setComponentEnabledSetting(new ComponentName(context, receiver), state,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * True for a message this app sent to its own number, which it marks with an extra.
     */
    public static boolean isSelfSent(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SELF_SENT, false);
    }

    /**
     * Reads the PDUs of an SMS_DELIVER intent, inserts the message into the SMS inbox and notifies.
     * Returns the new message's URI, or null when the intent holds no message.
     */
    public static Uri deliverMessage(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getDisplayMessageBody());
        }
        String address = messages[0].getDisplayOriginatingAddress();
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body.toString());
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.DATE_SENT, messages[0].getTimestampMillis());
        values.put(Telephony.Sms.READ, 0);
        values.put(Telephony.Sms.SEEN, 0);
        values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        Uri uri = context.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        notifyMessage(context, address, body.toString());
        return uri;
    }

    private static void notifyMessage(Context context, String address, String body) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(address)
                .setContentText(body)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
