/*
 * Exercises the conversation screen against a registered SMS provider and one stored contact.
 * composeToContact opens a blank screen, picks the only contact from the contact list, which fills
 * the recipient field, and types the text. A send click only records a service start, which
 * runSendService then runs by hand, because Robolectric records started services rather than
 * running them. The tests cover sending as the default app, replying in an open thread, asking for
 * the role first when another app is default, the blocking dialog for a user barred from SMS, and
 * how a thread is drawn from the font, bubble, theme and wallpaper settings.
 */
package com.android.messaging.ui.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.messaging.datamodel.NoConfirmationSmsSendService;
import com.android.messaging.receiver.SmsTestPdus;
import com.android.messaging.ui.appsettings.ChangeFontActivity;
import com.android.messaging.ui.appsettings.ThemeSelectActivity;
import com.android.messaging.ui.wallpaper.BackgroundImageView;
import com.android.providers.telephony.SmsStoreProvider;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.BubbleCatalog;
import com.home.screen.live.HD.wallpaper.LocalWallpaperManager;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        if (AppContext.context == null) {
            // Set by the Application's onCreate once the manifest names it.
            AppContext.context = app;
        }
        // The store is registered in setUp, before any activity is built or any row is inserted,
        // so every test reads and writes the same provider.
        SmsStoreProvider.register();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsSmsCapable(true);
        // This contact must be the only one stored, because composeToContact expects exactly one
        // row in the contact list.
        SmsTestPdus.storeContact(app, "Ann Lee", "+15550101");
    }

    /** Opens a new message, picks the contact from the "All contacts" tab and types a message. */
    private ConversationActivity composeToContact(String text) {
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ListView contacts = activity.findViewById(R.id.jw);
        assertEquals(1, contacts.getAdapter().getCount());
        android.view.View row = contacts.getAdapter().getView(0, null, contacts);
        // Non-printable characters are stripped so that invisible marks around the name do not
        // break the match.
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.contact_name)).getText().toString().replaceAll("[^\\p{Print}]", ""));
        // Clicking the row fills the recipient field with the contact's number, which the next
        // line checks.
        row.performClick();
        assertEquals("+15550101", ((EditText) activity.findViewById(R.id.conversation_recipient)).getText().toString());
        ((EditText) activity.findViewById(R.id.conversation_input)).setText(text);
        return activity;
    }

    private void runSendService() {
        // getNextStartedService takes the next recorded intent. A null here means the send click
        // never asked for the service.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        // The SMS goes out only when startCommand runs here, with flags 0 and start id 1.
        Robolectric.buildService(NoConfirmationSmsSendService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void defaultAppSendsToThePickedContact() {
        // With this app as default, the send goes straight to the service and no role request is
        // made.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        ConversationActivity activity = composeToContact("Hello Ann");
        activity.findViewById(R.id.conversation_send).performClick();
        runSendService();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+15550101", sent.getDestinationAddress());
        assertEquals("Hello Ann", sent.getText());

        // The screen now shows that thread, with the message just sent.
        shadowOf(Looper.getMainLooper()).idle();
        // After a send, the recipient field and contact list are hidden and the thread view takes
        // their place.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.conversation_recipient).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.conversation_contacts).getVisibility());
        assertEquals("Hello Ann", rowText(activity, 0));
    }

    /** A reply typed in an open conversation appears in its list at once. */
    @Test
    public void aReplyAppearsInTheOpenConversationAtOnce() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        // storeIncoming returns the thread id, which opens the conversation directly without the
        // contact picker.
        String thread = SmsTestPdus.storeIncoming(app, "+15550101", "Hi there");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.createIntent(app, thread)).setup().get();
        ((EditText) activity.findViewById(R.id.conversation_input)).setText("Fine, thanks");
        activity.findViewById(R.id.conversation_send).performClick();
        runSendService();
        shadowOf(Looper.getMainLooper()).idle();
        // The received message holds row 0, so the reply must be row 1 of a two-row list.
        assertEquals("Fine, thanks", rowText(activity, 1));
    }

    /**
     * rowText also asserts that the list is visible and holds exactly position + 1 rows. Asking
     * for row 1 therefore requires exactly two rows, so the last row is the one checked.
     */
    private static String rowText(ConversationActivity activity, int position) {
        ListView messages = activity.findViewById(R.id.conversation_messages);
        assertEquals(android.view.View.VISIBLE, messages.getVisibility());
        assertEquals(position + 1, messages.getAdapter().getCount());
        return ((TextView) messages.getAdapter().getView(position, null, messages)
                .findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void withoutTheRoleTheSendAsksForItAndSendsOnceGranted() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.other.sms");
        ConversationActivity activity = composeToContact("Hello Ann");
        activity.findViewById(R.id.conversation_send).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 ties the role result delivered below back to the held send.
        assertEquals(1, request.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());

        // The default is switched before the result arrives. The service that runs afterwards
        // proves the send was held and then resumed on RESULT_OK.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        runSendService();
        assertEquals("Hello Ann", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void userBarredFromSmsGetsTheBlockingDialog() {
        // DISALLOW_SMS is set for the current user before the screen is built, so the screen meets
        // it during startup.
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE))
                .setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_SMS, true);
        Robolectric.buildActivity(ConversationActivity.class).setup();
        // Idling shows the dialog posted during startup before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.aec), shadowOf(dialog).getMessage().toString());
        // Because the dialog is not cancelable, neither back nor an outside tap dismisses it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /**
     * A thread's messages are drawn in the chosen bubble colours and font, over the chosen wallpaper, under a title
     * in the theme colour that names the contact.
     */
    @Test
    public void threadShowsTheChosenBubblesFontAndWallpaper() {
        // One inbox row and one sent row for the same address are inserted straight into the
        // provider. The thread id for that address is then resolved through Telephony.Threads.
        ContentValues in = new ContentValues();
        in.put(Telephony.Sms.ADDRESS, "+15550101");
        in.put(Telephony.Sms.BODY, "Hi there");
        app.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, in);
        in.put(Telephony.Sms.BODY, "Hello Ann");
        app.getContentResolver().insert(Telephony.Sms.Sent.CONTENT_URI, in);
        String thread = String.valueOf(Telephony.Threads.getOrCreateThreadId(app, "+15550101"));

        ChangeFontActivity fonts = Robolectric.buildActivity(ChangeFontActivity.class).setup().get();
        ((RecyclerView) fonts.findViewById(R.id.change_font_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Bubble colour slot 0 is set directly. The sent bubble's colour filter below must use
        // this colour.
        BubbleCatalog.getInstance().setBubbleColor(0, 0xFF00AA00, null);
        // Picking theme row 2 sets the colour the title background is compared with below.
        ThemeSelectActivity themes = Robolectric.buildActivity(ThemeSelectActivity.class).setup().visible().get();
        ((RecyclerView) themes.findViewById(R.id.theme_select_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        String wallpaper = "android.resource://" + app.getPackageName() + "/drawable/chat_wallpaper_sea";
        // The wallpaper is stored per thread, keyed by the thread id resolved above.
        LocalWallpaperManager.setWallpaperPath(thread, wallpaper);

        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.createIntent(app, thread)).setup().visible().get();
        // Idling lets the list and background load before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.conversation_title);
        assertEquals("Ann Lee", title.getText().toString());
        assertEquals(ThemeSelectActivity.themeColors[2], ((ColorDrawable) title.getBackground()).getColor());
        assertNotNull(((BackgroundImageView) activity.findViewById(R.id.conversation_background)).getDrawable());
        ListView messages = activity.findViewById(R.id.conversation_messages);
        // The two inserted rows give two list rows: the inbox message at row 0 and the sent one at
        // row 1.
        assertEquals(2, messages.getAdapter().getCount());
        TextView received = messages.getAdapter().getView(0, null, messages).findViewById(android.R.id.text1);
        TextView sent = messages.getAdapter().getView(1, null, messages).findViewById(android.R.id.text1);
        assertEquals("Hi there", received.getText().toString());
        // Received text is aligned to the start of its row and sent text to the end.
        assertEquals(Gravity.START, ((FrameLayout.LayoutParams) received.getLayoutParams()).gravity);
        assertEquals(Gravity.END, ((FrameLayout.LayoutParams) sent.getLayoutParams()).gravity);
        // The sent bubble's background is tinted with the stored colour in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(0xFF00AA00, PorterDuff.Mode.SRC_ATOP), sent.getBackground().getColorFilter());
        // Font row 1, picked above, yields the "serif" family here.
        assertEquals(Typeface.create("serif", Typeface.NORMAL), sent.getTypeface());

        // With the path set to "empty", a freshly built screen for the thread shows no background
        // drawable.
        LocalWallpaperManager.setWallpaperPath(thread, "empty");
        assertNull(((BackgroundImageView) Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.createIntent(app, thread)).setup().get().findViewById(R.id.conversation_background)).getDrawable());
    }
}
