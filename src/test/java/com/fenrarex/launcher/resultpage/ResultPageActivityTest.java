/*
 * Covers ResultPageActivity, reached either from the intent CleanActivity starts or through
 * openCard with a ResultType named in EXTRA_RESULT_CARD. The tests check the cleaned amount, each
 * guide button's started intent or request code, the optimal state, the call-assistant guide's
 * permission flow, and the rating dialog on the fourth battery boost. Main-looper time is advanced
 * with idleFor, and NATIVE graphics mode lets screenshot draw real pixels into target/screens.
 */
package com.fenrarex.launcher.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrarex.launcher.badge.NotificationServiceV18;
import com.fenrarex.launcher.dialog.views.FiveStarLayout;
import com.fenrarex.launcher.screenflash.CallAssistantGuideActivity;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.CallAssistantManager;
import com.home.screen.live.HD.wallpaper.ResultController.ResultType;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPageActivityTest {

    private Context context;

    @Before
    public void setUp() {
        // Refreshed before each test from the Robolectric application.
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void junkCleanEndsOnTheResultPageWithTheAmountCleaned() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "junk.tmp"))) {
            // 3 × 1024 × 1024 = 3,145,728 zero bytes, which the page must later show as "3" with
            // unit "MB".
            out.write(new byte[3 * 1024 * 1024]);
        }

        Intent clean = new Intent(CleanActivity.ACTION_JUNK_CLEANER).setPackage(context.getPackageName());
        Activity cleaner = Robolectric.buildActivity(CleanActivity.class, clean).setup().get();
        // Robolectric only records the result page the cleaner starts, so the test builds the page
        // from that intent.
        Intent next = shadowOf(cleaner).getNextStartedActivity();
        assertEquals(ResultPageActivity.class.getName(), next.getComponent().getClassName());
        // The junk file must already be gone when the cleaner's setup returns.
        assertEquals(0, context.getCacheDir().list().length);

        // visible() attaches the window so the decor view gets a size for the screenshot; the
        // five-second idle lets delayed work run before the texts are read.
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, next).setup().visible().get();
        idle(Duration.ofSeconds(5));

        assertEquals("3", text(page, R.id.b74));
        assertEquals("MB", text(page, R.id.b75));
        assertEquals(View.VISIBLE, page.findViewById(R.id.u8).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.zf).getVisibility());
        screenshot(page, "ResultPage");
    }

    @Test
    public void guideButtonsDoWhatTheirCodeSays() {
        ShadowActivity sms = shadowOf(openCard(ResultType.SET_SMS_DEFAULT));
        // Request codes come from getNextStartedActivityForResult, so the SMS card's button must
        // start its activity for a result with 101 and the home card's with 1101.
        assertEquals(101, sms.getNextStartedActivityForResult().requestCode);

        ShadowActivity home = shadowOf(openCard(ResultType.SET_AS_DEFAULT));
        assertEquals(1101, home.getNextStartedActivityForResult().requestCode);

        ResultPageActivity charging = openCard(ResultType.CHARGE_SCREEN);
        // The charging card starts nothing checked here: its click must set
        // charging_screen_enabled in PREFS_CHARGING and finish the page.
        assertTrue(AppPrefs.getInstance(AppContext.PREFS_CHARGING).getBoolean("charging_screen_enabled", false));
        assertTrue(charging.isFinishing());

        ShadowActivity unread = shadowOf(openCard(ResultType.UNREAD_MESSAGE));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", unread.getNextStartedActivity().getAction());
    }

    @Test
    public void withNothingCleanedThePageSaysOptimal() {
        ResultPageActivity page = openCard(ResultType.DEFAULT_VIEW);
        assertEquals(View.VISIBLE, page.findViewById(R.id.b5t).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.b72).getVisibility());
        // On the optimal view, the click on R.id.b5r must finish the page.
        page.findViewById(R.id.b5r).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void callAssistantCardLeadsThroughItsGuideAndAccessRequest() {
        // With notification access granted and the call assistant off, the page offers its card.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationServiceV18.class).flattenToString());
        // openCard(null) lets the page choose its card; with the listener setting above it must
        // start CallAssistantGuideActivity with access type 1 and stay open.
        ResultPageActivity page = openCard(null);
        Intent guideIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(CallAssistantGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertEquals(1, guideIntent.getIntExtra("intent_call_assistant_guide_access_type", -1));
        assertFalse(page.isFinishing());

        CallAssistantGuideActivity guide = Robolectric.buildActivity(CallAssistantGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.us).performClick();
        assertEquals(21, shadowOf(guide).getLastRequestedPermission().requestCode);
        // Phone state granted: the guide stays and asks for drawing over other apps (1234).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric records permission requests without answering them, so the grant is made on
        // the application's shadow and the result is delivered by calling
        // onRequestPermissionsResult directly.
        guide.onRequestPermissionsResult(21, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult overlayRequest = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlayRequest.intent.getAction());
        assertEquals(1234, overlayRequest.requestCode);
        assertFalse(guide.isFinishing());
        // Overlay access is granted before the result arrives; receiveResult matches the pending
        // request by its intent and calls onActivityResult with RESULT_OK.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(guide).receiveResult(overlayRequest.intent, Activity.RESULT_OK, null);
        // After 600 ms of looper time the guide must have finished and turned the call assistant
        // on.
        idle(Duration.ofMillis(600));
        assertTrue(guide.isFinishing());
        assertTrue(CallAssistantManager.isEnabled());

        // openCard already clicked this button once; the second click must finish the page.
        page.findViewById(R.id.b67).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFourthBoostShowsTheRatingDialog() {
        // Each pass runs a battery CleanActivity and builds the result page it starts; the rating
        // dialog must show only on pass 4, so the boost count has to persist between passes.
        for (int boost = 1; boost <= 4; boost++) {
            Intent clean = new Intent(CleanActivity.ACTION_BATTERY).setPackage(context.getPackageName());
            Activity cleaner = Robolectric.buildActivity(CleanActivity.class, clean).setup().get();
            Robolectric.buildActivity(ResultPageActivity.class, shadowOf(cleaner).getNextStartedActivity()).setup();
            // getLatestDialog is null until a dialog has been shown, which the null check allows
            // on the early passes.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(boost == 4, dialog != null && dialog.isShowing());
        }
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The dialog's content view must hold, as the second child of its first child, a
        // FiveStarLayout.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(1) instanceof FiveStarLayout);
    }

    /**
     * Opens the result page with the given card (or the one it picks for null), waits for the card
     * and clicks its button.
     */
    private ResultPageActivity openCard(ResultType card) {
        Intent intent = new Intent(context, ResultPageActivity.class);
        // A null card leaves EXTRA_RESULT_CARD out, so the page picks its own card.
        if (card != null) {
            intent.putExtra(ResultPageActivity.EXTRA_RESULT_CARD, card.name());
        }
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, intent).setup().visible().get();
        idle(Duration.ofSeconds(5));
        // Drops the oldest intent started during setup and idle, so that a caller's next read
        // returns what the click starts; it returns null when nothing was started.
        shadowOf(page).getNextStartedActivity();
        View button = page.findViewById(R.id.b67);
        // Skipped when the page's current view holds no R.id.b67.
        if (button != null) {
            button.performClick();
        }
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(Duration duration) {
        // Advances the looper clock by the duration and runs every task due within it, unlike a
        // plain idle.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view needs a non-zero size, which visible() and the idle provide, or
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Overwrites any earlier PNG of that name; mkdirs' result is ignored because the folder
        // may already exist.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
