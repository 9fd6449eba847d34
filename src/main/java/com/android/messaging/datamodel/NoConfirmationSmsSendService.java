/*
 * Handles one intent per start. onStartCommand passes it to handle, then stops the service for
 * that start id. handle checks the action and the text, then picks the recipient and its thread.
 * It chooses a subscription, sends through SmsManager, and then writes a row to the sent box of
 * the SMS store. addressOfThread maps a thread id to an address and is public for other callers.
 */
package com.android.messaging.datamodel;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.home.screen.live.HD.wallpaper.SubscriptionChangeHandler;

import java.util.ArrayList;

/**
 * Respond-via-message service: sends the text of a RESPOND_VIA_MESSAGE intent without asking,
 * to the recipients of the intent's smsto: uri or of the conversation named by the
 * "conversation_id" extra, and stores the sent message in the thread.
 */
public class NoConfirmationSmsSendService extends Service {

    private static final String TAG = "MessagingApp";

    public static final String EXTRA_CONVERSATION_ID = "conversation_id";
    public static final String EXTRA_SELF_ID = "self_id";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped, but stopSelf still runs for this start id.
        if (intent != null) {
            handle(intent);
        }
        stopSelf(startId);
        // Not sticky: if the process dies, the system does not restart the service to run this
        // again.
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        if (!TelephonyManager.ACTION_RESPOND_VIA_MESSAGE.equals(intent.getAction())) {
            Log.w(TAG, "NoConfirmationSmsSendService: unexpected action " + intent.getAction());
            return;
        }
        final CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        // Whitespace-only text such as three spaces has a trimmed length of 0 and is rejected like
        // empty text.
        if (TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0) {
            Log.w(TAG, "NoConfirmationSmsSendService: message cannot be empty");
            return;
        }
        final String message = text.toString();
        String address = null;
        long threadId = -1;
        final String conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        // The conversation extra takes priority over the data uri, and it must be a decimal thread
        // id for parseLong.
        if (!TextUtils.isEmpty(conversationId)) {
            threadId = Long.parseLong(conversationId);
            address = addressOfThread(this, threadId);
        } else if (intent.getData() != null) {
            // For smsto:12345, the scheme-specific part is 12345.
            address = intent.getData().getSchemeSpecificPart();
        }
        if (TextUtils.isEmpty(address)) {
            Log.w(TAG, "NoConfirmationSmsSendService: no recipient");
            return;
        }
        // Only a recipient taken from the data uri reaches here with -1, and the store finds or
        // creates its thread.
        if (threadId == -1) {
            threadId = Telephony.Threads.getOrCreateThreadId(this, address);
        }
        int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        final String selfId = intent.getStringExtra(EXTRA_SELF_ID);
        // A digits-only self id such as "2" becomes subscription 2; anything else falls back to
        // the default SMS subscription.
        if (!TextUtils.isEmpty(selfId) && TextUtils.isDigitsOnly(selfId)) {
            subId = Integer.parseInt(selfId);
        } else {
            subId = SubscriptionChangeHandler.getDefaultSmsSubscriptionId(this);
        }
        // Non-positive ids, including INVALID_SUBSCRIPTION_ID (-1), use the default SmsManager.
        final SmsManager smsManager = subId > 0
                ? SmsManager.getSmsManagerForSubscriptionId(subId) : SmsManager.getDefault();
        // A text longer than one SMS goes out in parts.
        if (android.telephony.SmsMessage.calculateLength(message, false)[0] > 1) {
            // The first element from calculateLength is the number of SMS segments the text needs,
            // and divideMessage splits the text at those segment boundaries.
            final ArrayList<String> parts = smsManager.divideMessage(message);
            smsManager.sendMultipartTextMessage(address, null, parts, null, null);
        } else {
            // The sent and delivery intents are null, so no send outcome comes back here, and the
            // row below is written either way.
            smsManager.sendTextMessage(address, null, message, null, null);
        }

        // The row is marked read and seen because this phone wrote the message.
        final ContentValues values = new ContentValues();
        values.put(Telephony.Sms.THREAD_ID, threadId);
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, message);
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.READ, 1);
        values.put(Telephony.Sms.SEEN, 1);
        values.put(Telephony.Sms.SUBSCRIPTION_ID, subId);
        // Inserting into the sent box makes the reply appear in the same thread as the received
        // messages.
        getContentResolver().insert(Telephony.Sms.Sent.CONTENT_URI, values);
    }

    /** The address of a thread's messages in the phone's SMS store. */
    public static String addressOfThread(Context context, long threadId) {
        final Uri uri = Telephony.Sms.CONTENT_URI;
        // No sort order is given, so the address comes from whichever row the store returns first;
        // the result is null when the thread has no SMS rows.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{Telephony.Sms.ADDRESS},
                Telephony.Sms.THREAD_ID + " = ?", new String[]{String.valueOf(threadId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
