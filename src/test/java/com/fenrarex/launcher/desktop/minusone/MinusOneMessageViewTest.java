package com.fenrarex.launcher.desktop.minusone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Telephony;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.android.messaging.datamodel.action.UpdateDestinationBlockedAction;
import com.android.messaging.receiver.SmsTestPdus;
import com.android.providers.telephony.SmsStoreProvider;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.MinusOneMessageHolder;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephony;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MinusOneMessageViewTest {

    private Application app;
    private Launcher launcher;
    private MinusOneMessageView page;
    private MinusOneMessageHolder holder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        if (AppContext.context == null) {
            // Set by the Application's onCreate once the manifest names it.
            AppContext.context = app;
        }
        SmsStoreProvider.register();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsSmsCapable(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS);
    }

    private void receive(String from, String text) {
        app.sendBroadcast(SmsTestPdus.deliver(from, text));
        idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Starts the launcher and shows its minus-one page. */
    private void showPage(boolean defaultSms) {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(defaultSms ? app.getPackageName() : "com.other.sms");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View content = launcher.getMinusOneContainer().getChildAt(0);
        if (content instanceof MinusOneMessageView) {
            page = (MinusOneMessageView) content;
            holder = (MinusOneMessageHolder) launcher.getMinusOnePage();
        } else {
            page = (MinusOneMessageView) LayoutInflater.from(launcher)
                    .inflate(R.layout.minus_one_message_page, launcher.getMinusOneContainer(), false);
            holder = new MinusOneMessageHolder(launcher, page);
            launcher.setMinusOnePage(holder, page);
        }
        idle();
        holder.onShown(true);
        idle();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
    }

    private RecyclerView list() {
        RecyclerView list = page.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list;
    }

    private String rowName(int index) {
        return ((TextView) list().getChildAt(index).findViewById(R.id.conversation_name)).getText().toString();
    }

    private void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.us).performClick();
        idle();
    }

    @Test
    public void listsThreadsNewestFirstAndOpensThemAndCompose() {
        receive("+15550101", "First thread");
        receive("+15550102", "Second thread");
        showPage(true);
        assertEquals(View.GONE, page.findViewById(R.id.afu).getVisibility());
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("+15550102", rowName(0));
        assertEquals("Second thread", ((TextView) list().getChildAt(0)
                .findViewById(R.id.conversation_snippet)).getText().toString());
        assertEquals("+15550101", rowName(1));

        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops the message-box starts of the two deliveries.
        }
        list().getChildAt(1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.messaging.ui.conversation.ConversationActivity", opened.getComponent().getClassName());
        assertNotNull(opened.getStringExtra("conversation_id"));

        page.findViewById(R.id.conversation_list_compose).performClick();
        Intent compose = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.messaging.ui.conversation.ConversationActivity", compose.getComponent().getClassName());
        assertNull(compose.getStringExtra("conversation_id"));
    }

    @Test
    public void editModeDeletesAndBlocksWithConfirmation() {
        receive("+15550101", "First thread");
        receive("+15550102", "Second thread");
        receive("+15550103", "Third thread");
        showPage(true);

        // Long-press enters edit mode with the row selected; delete asks first, then removes it.
        list().getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.afj).getVisibility());
        page.findViewById(R.id.afl).performClick();
        confirmLatestDialog();
        assertEquals(View.GONE, page.findViewById(R.id.afj).getVisibility());
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("+15550102", rowName(0));

        // Block asks first; the thread leaves the list; Undo brings it back.
        list().getChildAt(0).performLongClick();
        page.findViewById(R.id.afo).performClick();
        assertTrue(UpdateDestinationBlockedAction.isBlocked(app, "+15550102") == false);
        confirmLatestDialog();
        assertTrue(UpdateDestinationBlockedAction.isBlocked(app, "+15550102"));
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("+15550101", rowName(0));
        View snackbarAction = launcher.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_action);
        snackbarAction.performClick();
        idle();
        assertFalse(UpdateDestinationBlockedAction.isBlocked(app, "+15550102"));
        assertEquals(2, list().getAdapter().getItemCount());

        // Select all and delete empties the store.
        list().getChildAt(0).performLongClick();
        page.findViewById(R.id.afk).performClick();
        page.findViewById(R.id.afl).performClick();
        confirmLatestDialog();
        try (Cursor c = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void notDefaultShowsThePanelWhoseButtonAsksForTheRole() {
        showPage(false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.afu).getVisibility());
        page.findViewById(R.id.azn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        while (request != null && request.requestCode != 5) {
            request = shadowOf(launcher).getNextStartedActivityForResult();
        }
        assertNotNull(request);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());

        // Once the role is granted the next show hides the panel and lists the threads.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        holder.onShown(true);
        idle();
        assertEquals(View.GONE, page.findViewById(R.id.afu).getVisibility());
        assertNotNull(page.findViewById(android.R.id.list));
    }

    /** Robolectric draws no frames, so the drawer's open or close animation is ended at once. */
    private void settleDrawer(boolean open) {
        DrawerLayout drawer = page.findViewById(R.id.afg);
        if (open) {
            drawer.openDrawer(page.findViewById(R.id.afd), false);
        } else {
            drawer.closeDrawer(page.findViewById(R.id.afd), false);
        }
        idle();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        showPage(true);
        page.findViewById(R.id.afr).performClick();
        settleDrawer(true);
        page.findViewById(R.id.ath).performClick();
        settleDrawer(false);
        Intent theme = shadowOf(app).getNextStartedActivity();
        while (theme != null && (theme.getComponent() == null
                || !theme.getComponent().getClassName().endsWith("ThemeSelectActivity"))) {
            theme = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(theme);

        page.findViewById(R.id.afr).performClick();
        idle();
        page.findViewById(R.id.atp).performClick();
        assertEquals(app.getString(R.string.csy), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
