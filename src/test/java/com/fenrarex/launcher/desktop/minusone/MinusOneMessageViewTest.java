/*
 * Robolectric tests for the launcher's minus-one message page. Each test delivers SMS through
 * SmsTestPdus broadcasts, starts a Launcher (or LauncherExtension from a shortcut intent), and
 * shows the page through its MinusOneMessageHolder. It then drives the page with clicks, long
 * clicks and dialogs and checks the rows, the started intents, the permission and role requests
 * and the logs. The fields app, controller, launcher, page and holder are shared between the
 * helpers: setUp fills app, and showPage or startFromShortcut must run before any helper that
 * reads page, holder or controller. The page and list are measured and laid out by hand, because
 * the RecyclerView creates no row children until it is laid out.
 */
package com.fenrarex.launcher.desktop.minusone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Telephony;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.messaging.datamodel.action.UpdateDestinationBlockedAction;
import com.android.messaging.receiver.SmsTestPdus;
import com.fenrarex.launcher.desktop.LauncherExtension;
import com.fenrarex.launcher.dialog.views.FiveStarLayout;
import com.fenrarex.launcher.wizard.SetAsDefaultActivity;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.MinusOneMessageHolder;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MinusOneMessageViewTest {

    private Application app;
    /**
     * This is kept so pressHomeOnPage can deliver new intents to the same activity instance.
     */
    private ActivityController<? extends Launcher> controller;
    private Launcher launcher;
    private MinusOneMessageView page;
    private MinusOneMessageHolder holder;

    @Before
    public void setUp() {
        // SmsTestPdus supplies the application with this app set up as the default SMS app. The
        // three permissions are granted so the page can read threads from the start. Tests that
        // need them missing deny them explicitly.
        app = SmsTestPdus.setUpDefaultSmsApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS);
    }

    private void receive(String from, String text) {
        // The delivery goes through the app's broadcast path, and the idle below lets the queued
        // handling finish before the next message.
        app.sendBroadcast(SmsTestPdus.deliver(from, text));
        idle();
        // Successive deliveries end up one second apart on the Robolectric clock, and the
        // newest-first checks depend on that.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static void idle() {
        // This runs the main-looper tasks due within the next second, advancing the clock by that
        // second.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Starts the launcher and shows its minus-one page. */
    private void showPage(boolean defaultSms) {
        // The "com.other.sms" package is only a non-matching name, so the page sees this app as
        // not the default.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(defaultSms ? app.getPackageName() : "com.other.sms");
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        View content = launcher.getMinusOneContainer().getChildAt(0);
        // The launcher may already have created the message page in its container. In that case
        // its holder is reused; otherwise a page is inflated and installed with a new holder.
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
        // onShown(true) is what loads the threads or the not-default panel. Setup alone is not
        // relied on for that.
        holder.onShown(true);
        idle();
        // The page is laid out at a 1080x1920 screen size so its children have real bounds for
        // clicks and drawing.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
    }

    private RecyclerView list() {
        RecyclerView list = page.findViewById(android.R.id.list);
        // The list is re-measured on every call so rows added or removed since the last layout
        // exist as children before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list;
    }

    private String rowName(int index) {
        // The index counts visible row children, which match the first adapter positions only
        // while all rows fit within the 1800-pixel height.
        return ((TextView) list().getChildAt(index).findViewById(R.id.conversation_name)).getText().toString();
    }

    private void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This clicks the view with id us in whichever dialog was shown last, which these tests
        // use as the confirming button.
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
        // The thread delivered last comes first.
        assertEquals("+15550102", rowName(0));
        assertEquals("Second thread", ((TextView) list().getChildAt(0)
                .findViewById(R.id.conversation_snippet)).getText().toString());
        assertEquals("+15550101", rowName(1));

        // Each delivery starts its own activity, and those intents are drained here so the next
        // two reads see only the clicks.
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
        // Compose opens the same activity but without a conversation id, unlike opening a row.
        assertNull(compose.getStringExtra("conversation_id"));
    }

    @Test
    public void aTouchWhileTheEmojiGuidePlaysEndsItOnce() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        page = (MinusOneMessageView) launcher.getMinusOneContainer().getChildAt(0);
        LottieAnimationView guide = page.findViewById(R.id.afs);
        // A one-element array gives the anonymous listener a counter it can change from inside.
        int[] ends = new int[1];
        guide.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The user touches the page while the first segment plays.
                guide.post(() -> page.dispatchTouchEvent(
                        MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The first segment ends, then the rest; a third end means it played again.
                assertTrue(++ends[0] <= 2);
            }
        });
        ((MinusOneMessageHolder) launcher.getMinusOnePage()).onShown(true);
        // This waits at most 200 passes of 20 ms of looper time plus 20 ms of real sleep, about
        // eight seconds, for the two ends.
        for (int i = 0; i < 200 && ends[0] < 2; i++) {
            // The animation is read on a background thread and plays in real time.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Two more seconds of looper time give a wrongly restarted animation the chance to end a
        // third time before the count is checked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, ends[0]);
        assertEquals(View.GONE, guide.getVisibility());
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
        // After the delete is confirmed, edit mode closes and the edit bar with id afj hides
        // again.
        assertEquals(View.GONE, page.findViewById(R.id.afj).getVisibility());
        assertEquals(2, list().getAdapter().getItemCount());
        // With "+15550103" gone, "+15550102" is now the newest.
        assertEquals("+15550102", rowName(0));

        // Block asks first; the thread leaves the list; Undo brings it back.
        list().getChildAt(0).performLongClick();
        page.findViewById(R.id.afo).performClick();
        // Until the dialog is confirmed, nothing is blocked.
        assertTrue(UpdateDestinationBlockedAction.isBlocked(app, "+15550102") == false);
        confirmLatestDialog();
        assertTrue(UpdateDestinationBlockedAction.isBlocked(app, "+15550102"));
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("+15550101", rowName(0));
        // The Snackbar is attached to the window's decor view, so the search runs there and not in
        // the page.
        View snackbarAction = launcher.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_action);
        snackbarAction.performClick();
        idle();
        assertFalse(UpdateDestinationBlockedAction.isBlocked(app, "+15550102"));
        assertEquals(2, list().getAdapter().getItemCount());

        // Select all and delete empties the store.
        list().getChildAt(0).performLongClick();
        // The views with ids afk and afl are clicked in turn, matching "select all" then "delete"
        // in the step's comment.
        page.findViewById(R.id.afk).performClick();
        page.findViewById(R.id.afl).performClick();
        confirmLatestDialog();
        // The provider query proves the deletion reached the SMS store, not just the adapter.
        try (Cursor c = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void notDefaultShowsThePanelWhoseButtonAsksForTheRole() {
        showPage(false);
        // When the app is not the default SMS app, the panel with id afu shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.afu).getVisibility());
        page.findViewById(R.id.azn).performClick();
        // The role request is the one started for result with request code 5.
        ShadowActivity.IntentForResult request = nextRequest(5);
        assertNotNull(request);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());

        // Once the role is granted the next show hides the panel and lists the threads.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        // The same holder is shown again without restarting the launcher. The new default is read
        // on each show.
        holder.onShown(true);
        idle();
        assertEquals(View.GONE, page.findViewById(R.id.afu).getVisibility());
        assertNotNull(page.findViewById(android.R.id.list));
    }

    /** The next activity the launcher started for a result with this request code, or null. */
    private ShadowActivity.IntentForResult nextRequest(int requestCode) {
        // Non-matching requests are consumed as the search passes them. The method returns null
        // once the queue is empty.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        while (request != null && request.requestCode != requestCode) {
            request = shadowOf(launcher).getNextStartedActivityForResult();
        }
        return request;
    }

    /** Starts the launcher with the intent of the pinned "Messages" shortcut. */
    private void startFromShortcut(Intent shortcut) {
        controller = Robolectric.buildActivity(LauncherExtension.class, shortcut).setup();
        launcher = controller.get();
        idle();
        // The cast assumes the launcher built its own message page as the first child of the
        // container.
        page = (MinusOneMessageView) launcher.getMinusOneContainer().getChildAt(0);
        holder = (MinusOneMessageHolder) launcher.getMinusOnePage();
    }

    /**
     * This intent is shared by every press. pressHomeOnPage sends a copy so the constant itself is
     * never delivered.
     */
    private static final Intent HOME = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

    /** Home while the page shows (the Launcher is no longer the default home, so the guides may show). */
    private void pressHomeOnPage() {
        holder.onShown(true);
        idle();
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        // A second home activity with priority 1 is registered for HOME. The test's own comment
        // says this makes the Launcher no longer the default home.
        other.activityInfo.packageName = "com.android.launcher3";
        other.activityInfo.name = "com.android.launcher3.Launcher";
        other.priority = 1;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(HOME, other);
        // The first-run welcome is behind the user.
        AppPrefs.getInstance(app).putBoolean("seen_loading", true);
        // The copy reaches the running activity as a new intent, which is how a home press arrives
        // while the launcher is in front.
        controller.newIntent(new Intent(HOME));
        idle();
    }

    @Test
    public void homePinsTheShortcutWhichOpensThePageThatAsksForSmsPermissions() {
        receive("+15550101", "First thread");
        receive("+15550102", "Second thread");
        showPage(true);
        pressHomeOnPage();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // One home press while the page shows pins exactly one shortcut and records it in the
        // "bugle" preferences.
        assertEquals(1, pinned.size());
        assertTrue(app.getSharedPreferences("bugle", Context.MODE_PRIVATE)
                .getBoolean("pref_messages_shortcut_created", false));

        // The shortcut opens the page; without the SMS permissions it asks (code 1000), then lists.
        shadowOf(app).denyPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS);
        startFromShortcut(pinned.get(0).getIntent());
        assertEquals(0, launcher.getCurrentPage());
        // The launcher opens on page 0, which is the minus-one page, and asks for the permissions
        // with code 1000.
        assertEquals(1000, shadowOf(launcher).getLastRequestedPermission().requestCode);
        assertEquals(0, list().getAdapter().getItemCount());
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS);
        // The three zeros are PackageManager.PERMISSION_GRANTED, one for each of the three
        // requested permissions.
        launcher.onRequestPermissionsResult(1000, shadowOf(launcher).getLastRequestedPermission().requestedPermissions,
                new int[]{0, 0, 0});
        idle();
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void laterHomesShowTheSetAsHomeGuideThenTheRating() {
        showPage(true);
        pressHomeOnPage();
        // The first press pins the shortcut. The intents it started are cleared so the second
        // press's guide is read first.
        shadowOf(app).clearNextStartedActivities();
        pressHomeOnPage();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(SetAsDefaultActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is started with its type extra set to 5, and this press shows no dialog yet.
        assertEquals(5, guide.getIntExtra("type", 0));
        assertNull(ShadowDialog.getLatestDialog());

        pressHomeOnPage();
        View stars = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The dialog's content holds the rating layout, whose second child is the FiveStarLayout.
        View rating = ((android.view.ViewGroup) stars).getChildAt(0);
        assertTrue(((android.view.ViewGroup) rating).getChildAt(1) instanceof FiveStarLayout);

        // Then every third hide asks again, three times in all.
        List<Integer> ratedAt = new ArrayList<>();
        // Presses are numbered as hides from 4 onward, because hides 1 to 3 happened above.
        for (int hide = 4; hide <= 16; hide++) {
            int shown = ShadowDialog.getShownDialogs().size();
            pressHomeOnPage();
            // A press is recorded when the count of shown dialogs grew during it.
            if (ShadowDialog.getShownDialogs().size() > shown) {
                ratedAt.add(hide);
            }
        }
        // The rating came at hide 3 and again at 6, 9 and 12. Hide 15 shows none, so it asks three
        // more times in all.
        assertEquals("[6, 9, 12]", ratedAt.toString());
    }

    @Test
    public void notDefaultTheShortcutStartAsksForTheRoleOnceADayThreeTimesElseAsksForAnAd() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.other.sms");
        // The extra makes the start snap to the minus-one page, just as the pinned shortcut does.
        Intent shortcut = new Intent(app, LauncherExtension.class).putExtra("snap_to_minus_one_page", true);
        ShadowActivity.IntentForResult asked = null;
        Launcher asking = null;
        // Starts on days 0, 0, 1, 2, 3: the second start of a day and the fourth day show the ad slot.
        for (int start = 0; start < 5; start++) {
            // Starts 0 and 1 fall on the same day. Each later start first moves the stored prompt
            // time back one day.
            if (start > 1) {
                // A day passes: the last prompt was a day earlier.
                AppPrefs prefs = AppPrefs.getInstance(app);
                prefs.putLong("last_auto_show_set_default_time",
                        prefs.getLong("last_auto_show_set_default_time", 0L) - Duration.ofDays(1).toMillis());
            }
            ShadowLog.clear();
            startFromShortcut(shortcut);
            // The role prompt for this start is the one started for result with request code 4.
            ShadowActivity.IntentForResult request = nextRequest(4);
            // Expected prompts: start 0 asks, start 1 does not (same day), starts 2 and 3 ask, and
            // start 4 does not because three prompts have been made.
            assertEquals("start " + start, start != 1 && start != 4, request != null);
            // Without the prompt the ad stand-in is asked for a native ad and has none.
            assertEquals(request == null, ShadowLog.getLogsForTag("Analytics").stream().anyMatch(
                    log -> log.msg.startsWith("Launcher8_AcbAdNative_Viewed_In_App [true, [UnDefaultSMSNativeAd, False]]")));
            if (request != null) {
                // The last prompting launcher and its request are kept so the result can be
                // delivered to it below.
                asked = request;
                asking = launcher;
            }
        }

        // The role granted, the Launcher hands back result 4: the panel hides and the list shows.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        // The result goes back to the launcher that asked, with request code 4 taken from the
        // recorded request.
        shadowOf(asking).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        page = (MinusOneMessageView) asking.getMinusOneContainer().getChildAt(0);
        assertEquals(View.GONE, page.findViewById(R.id.afu).getVisibility());
        assertNotNull(page.findViewById(android.R.id.list));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageShowsTheCallFlashCardAboveTheThreads() throws Exception {
        ContentServer.start();
        receive("+15550101", "See you at eight");
        receive("+15550102", "The parcel is here");
        showPage(true);
        MinusOneCallPhoneItemView card = page.findViewById(R.id.minus_one_call_flash_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The flash card shows above the threads, and its text view with id iw carries the theme
        // name.
        assertEquals("Neon call", ((TextView) card.findViewById(R.id.iw)).getText().toString());
        // Glide fetches the theme image (theme1.png, purple) from the content server on its own
        // threads; the placeholder shows meanwhile.
        ImageView cover = ((com.acb.call.views.ThemePreviewWindow) card.findViewById(R.id.li)).getImageCover();
        int pixel = 0;
        // The image arrives on Glide's own threads, so this polls up to 100 times, sleeping 50 ms
        // and idling each pass. The loop ends once the top-left pixel of a bitmap drawable matches
        // the expected color.
        for (int i = 0; i < 100 && pixel != 0xFF8E24AA; i++) {
            Thread.sleep(50);
            idle();
            if (cover.getDrawable() instanceof BitmapDrawable) {
                pixel = ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0);
            }
        }
        assertEquals(0xFF8E24AA, pixel);

        // The card's presence does not change the thread order.
        assertEquals("+15550102", rowName(0));
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // The page is drawn into a bitmap and written to target/screens/MinusOne.png. The
        // directory is created first, because FileOutputStream does not create parent directories.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/MinusOne.png")) {
            // PNG compression is lossless, so the quality value of 100 has no effect on the
            // output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        card.findViewById(R.id.aiu).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        // Other started intents are skipped until the one for ThemePreviewActivity is found.
        while (preview != null && !preview.getComponent().getClassName().endsWith("ThemePreviewActivity")) {
            preview = shadowOf(app).getNextStartedActivity();
        }
        // The preview is started for theme id 1.
        assertEquals(1, preview.getIntExtra("theme_id", 0));
    }

    /** Robolectric draws no frames, so the drawer's open or close animation is ended at once. */
    private void settleDrawer(boolean open) {
        DrawerLayout drawer = page.findViewById(R.id.afg);
        if (open) {
            // Passing false for the animate argument makes the drawer change state immediately,
            // with no animation left to run.
            drawer.openDrawer(page.findViewById(R.id.afd), false);
        } else {
            drawer.closeDrawer(page.findViewById(R.id.afd), false);
        }
        idle();
    }

    /** Opens the drawer, taps the item, and checks that the named screen was started. */
    private void assertStartsFromDrawer(int item, String screen) {
        page.findViewById(R.id.afr).performClick();
        settleDrawer(true);
        page.findViewById(item).performClick();
        settleDrawer(false);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Intents with no component, and those for other screens, are skipped. The assertion only
        // needs one match anywhere in the queue.
        while (started != null && (started.getComponent() == null
                || !started.getComponent().getClassName().endsWith(screen))) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        showPage(true);
        assertStartsFromDrawer(R.id.ath, "ThemeSelectActivity");
        assertStartsFromDrawer(R.id.menu_sms_show, "SmsShowListActivity");

        page.findViewById(R.id.afr).performClick();
        idle();
        // The view with id atp shows a toast whose text must equal the string resource csy, and no
        // screen is checked here.
        page.findViewById(R.id.atp).performClick();
        assertEquals(app.getString(R.string.csy), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
