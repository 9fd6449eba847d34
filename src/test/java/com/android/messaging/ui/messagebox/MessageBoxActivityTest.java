/*
 * Drives the message-box popup through real SMS broadcasts. SmsTestPdus makes the app the default
 * SMS app. receive delivers an SMS broadcast and returns the activity intent the receiver started,
 * and openBox builds the box from that intent. Later messages arrive through newIntent and are
 * grouped by thread, one adapter page per thread. Replies are typed, sent, and completed by
 * running the started service by hand. The tests check the SMS sent, the sent-box row, finishing,
 * the refusal of blank replies, contact names, opening a conversation and removing a page.
 */
package com.android.messaging.ui.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.messaging.datamodel.NoConfirmationSmsSendService;
import com.android.messaging.datamodel.data.MessageBoxItemData;
import com.android.messaging.receiver.SmsTestPdus;
import com.home.screen.live.HD.wallpaper.AvatarUriBuilder;
import com.home.screen.live.HD.wallpaper.MessageItemView;
import com.home.sms.messages.emoji.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // setUpDefaultSmsApp returns the application that all helpers below use.
        app = SmsTestPdus.setUpDefaultSmsApp();
    }

    /** Receives an SMS through the app's receiver and returns the message-box intent it started. */
    private Intent receive(String from, String text) {
        app.sendBroadcast(SmsTestPdus.deliver(from, text));
        // Idling delivers the broadcast to the receiver and runs its posted work before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the next recorded intent, so each call to receive consumes
        // exactly one.
        return shadowOf(app).getNextStartedActivity();
    }

    private ActivityController<MessageBoxActivity> openBox() {
        ActivityController<MessageBoxActivity> box =
                Robolectric.buildActivity(MessageBoxActivity.class, receive("+15550101", "Hello")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return box;
    }

    private static void layout(MessageItemView page) {
        // Raw ints passed as measure specs have zero mode bits, which means UNSPECIFIED with those
        // sizes. The layout then gives the inner list real bounds, so getChildAt returns rows.
        page.measure(1080, 1920);
        page.layout(0, 0, 1080, 1920);
    }

    private void sendReplyAndRunService(MessageBoxActivity activity, String reply) {
        ((EditText) activity.findViewById(R.id.message_box_input)).setText(reply);
        activity.findViewById(R.id.message_box_send).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        // The service is started even for a blank reply. The tests expect it to send nothing in
        // that case.
        assertEquals(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE, service.getAction());
        Robolectric.buildService(NoConfirmationSmsSendService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void boxShowsTheThreadsMessagesAndSendsTheReplyIntoTheThread() {
        ActivityController<MessageBoxActivity> box = openBox();
        MessageBoxActivity activity = box.get();
        // A second message of the same thread joins its page; another thread gets a page of its own.
        box.newIntent(receive("+15550101", "Are you there?"));
        box.newIntent(receive("+15550102", "Other thread"));
        // Two pages result: both +15550101 messages share page 0, and +15550102 gets page 1.
        assertEquals(2, activity.getAdapter().getCount());

        MessageItemView page = activity.getAdapter().getPage(0);
        layout(page);
        assertEquals("+15550101", ((TextView) page.findViewById(R.id.ag5)).getText().toString());
        RecyclerView list = page.findViewById(R.id.jt);
        // Page 0 lists the two messages of its thread; row 1 holds the later message, and its view
        // n4 has non-empty text.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Are you there?", ((TextView) list.getChildAt(1).findViewById(R.id.n3)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.n4)).getText().length() > 0);

        // The reply goes to the conversation of the page shown.
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.message_box_pager)).setCurrentItem(0);
        // The pager is set to page 0 first, so the reply goes to that page's thread.
        sendReplyAndRunService(activity, "On my way");

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+15550101", sent.getDestinationAddress());
        assertEquals("On my way", sent.getText());
        // A successful send closes the box.
        assertTrue(activity.isFinishing());
        try (Cursor c = app.getContentResolver().query(Telephony.Sms.Sent.CONTENT_URI,
                new String[]{"address", "body", "thread_id"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("On my way", c.getString(1));
            // The page tag equals the thread_id of the sent row, so the tag holds the page's
            // conversation id.
            assertEquals(page.getTag(), c.getString(2));
        }
    }

    @Test
    public void knownContactIsShownByNameWithItsInitial() {
        // The contact is stored before the message arrives, so the receiver finds its name.
        SmsTestPdus.storeContact(app, "Ann Lee", "+15550101");
        MessageBoxActivity activity = openBox().get();
        MessageItemView page = activity.getAdapter().getPage(0);
        assertEquals("Ann Lee", ((TextView) page.findViewById(R.id.ag5)).getText().toString());
        // The intent that launched the box carries a MessageBoxItemData under EXTRA_ITEM. Its
        // avatar URI has the contact name as a parameter.
        MessageBoxItemData item = activity.getIntent().getParcelableExtra(MessageBoxActivity.EXTRA_ITEM);
        assertEquals("Ann Lee", AvatarUriBuilder.getNameParameter(Uri.parse(item.getAvatarUri())));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(item.getConversationId(), 0);
        assertEquals("Ann Lee", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void emptyReplyIsRefusedAndTheBoxStaysOpen() {
        MessageBoxActivity activity = openBox().get();
        // The earlier params are kept, even if null. assertSame then proves that no new message
        // was sent.
        ShadowSmsManager.TextSmsParams before = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        sendReplyAndRunService(activity, "  ");
        assertSame(before, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertFalse(activity.isFinishing());
        // The sent box stays empty, so a blank reply writes no row either.
        try (Cursor c = app.getContentResolver().query(Telephony.Sms.Sent.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void tappingAMessageOpensItsConversationAndClosesTheBox() {
        MessageBoxActivity activity = openBox().get();
        MessageItemView page = activity.getAdapter().getPage(0);
        layout(page);
        RecyclerView list = page.findViewById(R.id.jt);
        // Clicking n3 in row 0 of the list is what opens the conversation.
        list.getChildAt(0).findViewById(R.id.n3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.messaging.ui.conversation.ConversationActivity", opened.getComponent().getClassName());
        // The conversation is opened with the page tag as its "conversation_id" extra, and the box
        // then finishes.
        assertEquals(page.getTag(), opened.getStringExtra("conversation_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageTakenOutOfTheBoxLeavesTheOtherThreadsPageShown() {
        ActivityController<MessageBoxActivity> box = openBox();
        MessageBoxActivity activity = box.get();
        box.newIntent(receive("+15550102", "Other thread"));
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.message_box_pager);
        // After idling, both pages are attached as pager children.
        assertEquals(2, pager.getChildCount());

        MessageItemView other = activity.getAdapter().getPage(1);
        // A page is removed from the adapter's list, and notifyDataSetChanged makes the pager drop
        // it.
        activity.getAdapter().getPages().remove(0);
        activity.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getChildCount());
        // The remaining page is the same view instance as before, not a rebuilt one.
        assertSame(other, pager.getChildAt(0));
    }
}
