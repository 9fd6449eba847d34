/*
 * Static helpers for the SMS receivers; the class is never instantiated. deliverMessage is the
 * main path. It joins the PDUs into one body, finds or creates the sender's thread, and inserts an
 * unread inbox row. Only after that does it decide on alerts. A blocked sender stops there, and a
 * muted conversation skips the notification. The pop-up and SMS-show screens start independently
 * of the notification. isSelfSent compares the sender with the line-1 number, and
 * setReceiversEnabled switches both receiver components on or off together.
 */
package com.android.messaging.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.support.v4.app.NotificationCompat;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.messaging.datamodel.action.UpdateConversationOptionsAction;
import com.android.messaging.datamodel.action.UpdateDestinationBlockedAction;
import com.android.messaging.datamodel.data.MessageBoxItemData;
import com.android.messaging.ui.conversation.ConversationActivity;
import com.android.messaging.ui.messagebox.MessageBoxActivity;
import com.android.messaging.ui.smsshow.SmsShowActivity;
import com.fenrarex.launcher.screenflash.MessageCenterGuideActivity;
import com.home.screen.live.HD.wallpaper.AvatarUriBuilder;
import com.home.screen.live.HD.wallpaper.NotificationAccessChecker;
import com.home.screen.live.HD.wallpaper.ParticipantUtils;
import com.home.screen.live.HD.wallpaper.SmsPopupSettings;
import com.home.screen.live.HD.wallpaper.SmsShowState;
import com.home.sms.messages.emoji.R;

/**
 * Receives incoming SMS: turns the broadcast's PDUs into one message, stores it in the inbox of
 * the phone's SMS store in the sender's thread, and shows the new-message notification (and the
 * message box when the pop-up setting is on, with the notification-access guide while that access
 * is missing, and the applied SMS-show item).
 */
public final class SmsReceiver {

    private static final String TAG = "MessagingApp";

    /**
     * The channel id is shared by channel creation and by each notification; on Android O and
     * later, a notification posted to a missing channel is not shown.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "messages";

    private SmsReceiver() {
    }

    /**
     * Enables or disables the app's SMS receivers.
     */
    public static void setReceiversEnabled(Context context, boolean enable) {
        // Component states set through PackageManager persist across restarts, and DONT_KILL_APP
        // keeps the process running while they change.
        final int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        final PackageManager packageManager = context.getPackageManager();
        for (Class<?> receiver : new Class<?>[]{SmsDeliverReceiver.class, AbortSmsReceiver.class}) {
            packageManager.setComponentEnabledSetting(new ComponentName(context, receiver), state,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * True when the message came from this phone's own number.
     */
    public static boolean isSelfSent(Intent intent) {
        // Only the first PDU's sender is compared, since all parts of one message share it.
        final SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return false;
        }
        String ownNumber = null;
        // Reading the line-1 number can require phone permissions; without them, or when no number
        // is reported, the method returns false.
        try {
            final Context context = com.home.screen.live.HD.wallpaper.AppContext.context;
            ownNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getLine1Number();
        } catch (SecurityException e) {
            Log.w(TAG, "Own number not readable", e);
        }
        final String from = messages[0].getOriginatingAddress();
        // PhoneNumberUtils.compare allows formatting differences such as spaces or a country
        // prefix, so those alone need not break the match.
        return !TextUtils.isEmpty(ownNumber) && !TextUtils.isEmpty(from)
                && android.telephony.PhoneNumberUtils.compare(ownNumber, from);
    }

    /**
     * Parses the PDUs of an SMS_DELIVER intent, stores the message in the inbox and notifies.
     */
    public static void deliverMessage(Context context, Intent intent) {
        final SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            Log.e(TAG, "processReceivedSms: null or zero or ignored message");
            return;
        }
        final SmsMessage first = messages[0];
        final StringBuilder body = new StringBuilder();
        // A long message arrives as several PDUs, and their bodies are joined while null parts are
        // skipped; for example, "Hello wor" and "ld" give "Hello world".
        for (SmsMessage message : messages) {
            if (message != null && message.getDisplayMessageBody() != null) {
                body.append(message.getDisplayMessageBody());
            }
        }
        // The same display address is used for the stored row and the thread lookup, so the two
        // agree.
        final String address = first.getDisplayOriginatingAddress();
        // The subscription comes from the broadcast, and it is -1 (INVALID_SUBSCRIPTION_ID) when
        // the extra is absent.
        final int subId = intent.getIntExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, SubscriptionManager.INVALID_SUBSCRIPTION_ID);
        final long threadId = Telephony.Threads.getOrCreateThreadId(context, address);

        final ContentValues values = new ContentValues();
        values.put(Telephony.Sms.THREAD_ID, threadId);
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body.toString());
        // DATE is the receipt time on this phone, while DATE_SENT is the timestamp carried in the
        // PDU.
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.DATE_SENT, first.getTimestampMillis());
        values.put(Telephony.Sms.PROTOCOL, first.getProtocolIdentifier());
        // Unread and unseen, so the message counts as new until something marks it.
        values.put(Telephony.Sms.READ, 0);
        values.put(Telephony.Sms.SEEN, 0);
        values.put(Telephony.Sms.SUBSCRIPTION_ID, subId);
        // The subject column is set only when the PDU carries a non-empty pseudo-subject.
        if (first.getPseudoSubject().length() > 0) {
            values.put(Telephony.Sms.SUBJECT, first.getPseudoSubject());
        }
        values.put(Telephony.Sms.REPLY_PATH_PRESENT, first.isReplyPathPresent() ? 1 : 0);
        values.put(Telephony.Sms.SERVICE_CENTER, first.getServiceCenterAddress());
        // The row is written before any alert decision; a null result uri is only logged, and the
        // checks below still run.
        final Uri messageUri = context.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        Log.i(TAG, "Stored incoming SMS as " + messageUri);

        // Messages from a blocked destination are kept but raise nothing.
        if (UpdateDestinationBlockedAction.isBlocked(context, address)) {
            return;
        }
        // The thread id also serves as the conversation id, which is used for the mute setting,
        // the notification tag and the ConversationActivity intent.
        final String conversationId = String.valueOf(threadId);
        final String title = ParticipantUtils.getDisplayName(context, address);
        // A conversation that was never muted has no stored flag, so it notifies by default.
        if (UpdateConversationOptionsAction.isNotificationEnabled(context, conversationId)) {
            notifyNewMessage(context, conversationId, title, body.toString());
        }
        // The pop-up does not depend on the mute setting: a muted conversation still gets the
        // message box.
        if (SmsPopupSettings.isAssistantEnabled()) {
            // The self id is the subscription id as text, and the avatar uri is built by
            // AvatarUriBuilder from the title and the address.
            final MessageBoxItemData item = new MessageBoxItemData(String.valueOf(subId), conversationId,
                    title, AvatarUriBuilder.buildForContact(null, title, null, address).toString(),
                    body.toString());
            MessageBoxActivity.start(context, item);
            // The message assistant's alerts need notification access (LauncherApplication counts
            // "Message Assistant Access" only with SMS and notification access); while it is
            // missing, its guide asks for it over the alert.
            if (!NotificationAccessChecker.isGranted(context)) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context passed here need not be an
                // activity.
                context.startActivity(new Intent(context, MessageCenterGuideActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        // An applied SMS-show item is shown for the new message; it closes itself.
        if (SmsShowState.getCurrentId() != 0) {
            // An id of 0 means no SMS-show item is applied; any other id opens the show screen in
            // a new task.
            context.startActivity(new Intent(context, SmsShowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Posts a high-importance message notification that opens the conversation and is dismissed
     * when tapped.
     */
    private static void notifyNewMessage(Context context, String conversationId, String title, String text) {
        final NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps that single channel, so repeating this
            // on every message does not add channels.
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.sms_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        final Intent open = ConversationActivity.createIntent(context, conversationId);
        // The request code is the hash of the conversation id, so each thread gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_IMMUTABLE stops other
        // apps from filling them in.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, conversationId.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_messages)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // The tag plus id 0 keys the notification per conversation: a second message in thread 42
        // replaces the first, while thread 43 gets its own notification.
        manager.notify(conversationId, 0, builder.build());
    }
}
