/*
 * Runs the launcher under Robolectric and checks when a desktop tip appears on a return to the
 * desktop and when Back removes it. The tests steer the controller through preference keys instead
 * of real waiting: the first launch time for the new-user cooldown, the last show time for the
 * interval between tips, and today's show count for the daily cap. They rewrite these keys between
 * returns. A tip is found by walking the window's view tree, or through the latest dialog for the
 * kind shown as a dialog, and Back removes a tip only once it has been up for two seconds.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.ScreenGreeting.GreetingType;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopTipsControllerTest {

    private static final long MINUTE = 60 * 1000L;

    private ActivityController<Launcher> activity;
    private Launcher launcher;
    private AppPrefs prefs;

    @Before
    public void setUp() {
        // A user who first opened the launcher a day ago is past the 3 h new-user cooldown.
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong("first_launch_time", System.currentTimeMillis() - 24 * 60 * MINUTE);
        // These prefs come from AppContext.context and hold the tip counters read below; the first
        // launch time is written to the launcher file instead.
        prefs = AppPrefs.getInstance(AppContext.context);
    }

    /** Starts the launcher; its first resume is the first return to the desktop. */
    private void startLauncher() {
        activity = Robolectric.buildActivity(Launcher.class);
        // visible() attaches the window, so the decor view tree that find walks exists.
        launcher = activity.setup().visible().get();
        // 300 ms of looper time lets posted show steps run before anything is checked.
        idle(Duration.ofMillis(300));
    }

    private void returnToDesktop() {
        activity.pause().resume();
        idle(Duration.ofMillis(300));
    }

    /**
     * 2100 ms is past the two-second minimum, and the extra 100 ms keeps Back from landing exactly
     * on the boundary.
     */
    private void backAfterTwoSeconds() {
        idle(Duration.ofMillis(2100));
        launcher.onBackPressed();
        idle(Duration.ofMillis(300));
    }

    @Test
    public void twoReturnsShowTwoKindsOneAtATimeAndBackAfterTwoSecondsRemovesThem() {
        // First return: the greeting of this part of the day.
        startLauncher();
        GreetingView greeting = find(GreetingView.class);
        assertNotNull(greeting);
        assertFalse(texts(greeting).isEmpty());
        assertEquals(1, prefs.getInt("desktop_tips_today_show_times", 0));
        assertTrue(System.currentTimeMillis() - prefs.getLong("desktop_tips_last_show_time", 0L) < MINUTE);
        screenshot("DesktopTips_Greeting");

        // One at a time: a return while it shows adds nothing; Back within 2 s leaves it.
        returnToDesktop();
        assertEquals(1, prefs.getInt("desktop_tips_today_show_times", 0));
        // Back pressed at once, before two seconds have passed, so the greeting must still be
        // there.
        launcher.onBackPressed();
        assertNotNull(find(GreetingView.class));
        backAfterTwoSeconds();
        assertNull(find(GreetingView.class));

        // Right after a tip the 10 min interval refuses.
        returnToDesktop();
        assertNull(shownTip());

        // Second return after the interval: the greetings of today are used up, another kind shows
        // (a health tip or the daily gallery also show in the greeting view).
        prefs.putLong("desktop_tips_last_show_time", System.currentTimeMillis() - 11 * MINUTE);
        // The weather and forecast show times are stamped as now before this return; the
        // assertions below accept only a tip that is not a greeting, or no greeting view.
        prefs.putLong("pref_weather_show_time", System.currentTimeMillis());
        prefs.putLong("pref_forecast_show_time", System.currentTimeMillis());
        returnToDesktop();
        assertNotNull(shownTip());
        GreetingView other = find(GreetingView.class);
        // null passes here because the tip shown may be a kind that does not use the greeting
        // view.
        assertTrue(other == null || other.getGreetingType() == GreetingType.HEALTH_TIP
                || other.getGreetingType() == GreetingType.DAILY_GALLERY);
        assertEquals(2, prefs.getInt("desktop_tips_today_show_times", 0));
        backAfterTwoSeconds();
        assertNull(shownTip());

        // The daily cap (10) refuses once reached.
        prefs.putLong("desktop_tips_last_show_time", System.currentTimeMillis() - 11 * MINUTE);
        // 10 equals the cap, so the next return must be refused at equality and not only above it.
        prefs.putInt("desktop_tips_today_show_times", 10);
        returnToDesktop();
        assertNull(shownTip());
    }

    @Test
    public void newUsersGetNoTipForThreeHours() {
        // 170 minutes is just under three hours, so the cooldown still blocks the first return and
        // the count stays 0.
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong("first_launch_time", System.currentTimeMillis() - 170 * MINUTE);
        startLauncher();
        assertNull(shownTip());
        assertEquals(0, prefs.getInt("desktop_tips_today_show_times", 0));
    }

    @Test
    public void everyKindCanShowWithTheConfigOn() {
        startLauncher();
        Set<String> kinds = new HashSet<>();
        // Loops until all four kinds have been seen or 300 returns have passed; each pass resets
        // the interval, the daily count and the assistant's last show time, so none of those
        // limits refuse the next return.
        for (int i = 0; i < 300 && kinds.size() < 4; i++) {
            String kind = shownTip();
            if (kind != null) {
                kinds.add(kind);
                if (kind.equals("content")) {
                    assertFalse(texts(find(ContentView.class)).isEmpty());
                } else if (kind.equals("phone master")) {
                    // Its button starts the matching cleaner through the launcher.
                    ShadowDialog.getLatestDialog().findViewById(R.id.ai3).performClick();
                    Intent started = shadowOf(launcher).getNextStartedActivity();
                    assertTrue(started.getAction().startsWith("com.fenrarex.launcher.ACTION_FEATURE_"));
                }
                backAfterTwoSeconds();
            }
            prefs.putLong("desktop_tips_last_show_time", System.currentTimeMillis() - 11 * MINUTE);
            prefs.putInt("desktop_tips_today_show_times", 0);
            prefs.putLong(AssistantConfig.PREF_LAST_SHOW_TIME, 0L);
            returnToDesktop();
        }
        // The message lists the kinds that were seen, so a failure shows which kind never
        // appeared.
        assertEquals(kinds.toString(), 4, kinds.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aQuizCardLeftAndShownAgainGoesOnToItsNextQuestion() {
        // The config picks the trivia quiz for every tip.
        Map<String, Object> rates = (Map<String, Object>) RemoteConfig.getMap("Application", "DesktopTips", "DesktopTipsShowRate");
        // The map is changed in place before the launcher starts, so the first tip is chosen from
        // these rates.
        rates.put("GreetingShowRate", 0);
        rates.put("OtherContentRate", "0|0|0|100|100|100|100|100|100|100|100|100|100");
        startLauncher();
        ContentView card = find(ContentView.class);
        assertTrue(texts(card).contains("Which planet is the largest?"));

        // A return while the card is still showing adds no new tip, so the same card stays and its
        // button is clicked.
        returnToDesktop();
        find(card, Button.class).performClick();
        // Waiting past two seconds gives the card time to move on to its next question.
        idle(Duration.ofMillis(2100));

        assertTrue(texts(card).toString(), texts(card).contains("How many legs does a spider have?"));
    }

    /** The kind of tip on the desktop now, or null. */
    private String shownTip() {
        // Checked in a fixed order, so if several tips are present the first type matched is
        // reported; the dialog counts only while it is showing, because getLatestDialog still
        // returns it after it is dismissed.
        if (find(GreetingView.class) != null) {
            return "greeting";
        } else if (find(SmartAssistantView.class) != null) {
            return "assistant";
        } else if (find(ContentView.class) != null) {
            return "content";
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? "phone master" : null;
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private <T extends View> T find(Class<T> type) {
        return find(launcher.getWindow().getDecorView(), type);
    }

    /**
     * Breadth-first search from root that returns the shallowest view of the given type, or null
     * when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    queue.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * Depth-first collection of non-empty TextView texts in child order, starting with root
     * itself; Buttons are included because they are TextViews.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Draws the decor view at its laid-out size into a PNG under target/screens; any IO failure
     * becomes a test failure.
     */
    private void screenshot(String name) {
        View root = launcher.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
