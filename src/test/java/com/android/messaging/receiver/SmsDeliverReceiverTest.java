/*
 * Feeds three SMS_DELIVER broadcasts from two senders through the app, using the default-app setup
 * from SmsTestPdus. It then reads the results back: the inbox rows with their thread ids, the
 * simple threads listing, the notifications keyed by thread, and the message-box activity that was
 * started.
 */
package com.android.messaging.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Telephony;

import com.android.messaging.datamodel.data.MessageBoxItemData;
import com.android.messaging.ui.messagebox.MessageBoxActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsDeliverReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        // Makes the app the default, SMS-capable messaging app with notification access, so its
        // deliver receiver acts on the broadcasts.
        app = SmsTestPdus.setUpDefaultSmsApp();
    }

    private void receive(String from, String text) {
        app.sendBroadcast(SmsTestPdus.deliver(from, text));
        // Idling delivers each broadcast fully before the next one is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // Advancing the clock one second after each message gives the three messages distinct
        // times, so sorting threads by date has a definite order.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    @Test
    public void deliveredMessagesGoToTheInboxOfTheirThreadsWithNotificationAndMessageBox() {
        receive("+15550101", "Hello");
        receive("+15550102", "Hi there");
        // The third message repeats the first sender, so the expected result is two threads, one
        // of them holding two messages.
        receive("+15550101", "Again");

        long[] threadIds = new long[3];
        try (Cursor c = app.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                new String[]{"address", "body", "thread_id", "read"}, null, null, "_id ASC")) {
            assertEquals(3, c.getCount());
            String[][] expected = {{"+15550101", "Hello"}, {"+15550102", "Hi there"}, {"+15550101", "Again"}};
            for (int i = 0; i < 3; i++) {
                c.moveToNext();
                assertEquals(expected[i][0], c.getString(0));
                assertEquals(expected[i][1], c.getString(1));
                // read is 0 for every row, so delivered messages are stored as unread.
                assertEquals(0, c.getInt(3));
                threadIds[i] = c.getLong(2);
            }
        }
        // Rows 0 and 2 share a sender and so share a thread, while row 1, from another sender, has
        // a different thread.
        assertEquals(threadIds[0], threadIds[2]);
        assertNotEquals(threadIds[0], threadIds[1]);

        // Two threads, newest first.
        try (Cursor c = app.getContentResolver().query(Telephony.Threads.CONTENT_URI.buildUpon()
                .appendQueryParameter("simple", "true").build(), null, null, null, "date DESC")) {
            assertEquals(2, c.getCount());
            // With dates one second apart, the first row of the date DESC listing is the first
            // sender's thread, whose newest message is Again, which was sent last.
            c.moveToFirst();
            assertEquals(threadIds[0], c.getLong(c.getColumnIndex("_id")));
            assertEquals("Again", c.getString(c.getColumnIndex("snippet")));
            assertEquals(2, c.getInt(c.getColumnIndex("message_count")));
        }

        // One notification per thread; the latest message replaces the thread's earlier one.
        List<Notification> notifications = shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, notifications.size());
        // The lookup uses the thread id as a string for the tag and 0 for the id. Finding Again
        // there shows that the later post for the first sender overwrote Hello under the same key.
        Notification first = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(String.valueOf(threadIds[0]), 0);
        assertEquals("Again", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("+15550101", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The pop-up setting is on by default in the config: each message opens the message box.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageBoxActivity.class.getName(), started.getComponent().getClassName());
        MessageBoxItemData item = started.getParcelableExtra(MessageBoxActivity.EXTRA_ITEM);
        assertEquals("+15550101", item.getTitle());
        // The item's conversation id is the same thread id, as a string, that the inbox rows
        // carry.
        assertEquals(String.valueOf(threadIds[0]), item.getConversationId());
    }
}
