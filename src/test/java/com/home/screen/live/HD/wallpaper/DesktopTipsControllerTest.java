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
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopTipsControllerTest {

    private static final long MINUTE = 60 * 1000L;

    private Launcher launcher;
    private DesktopTipsController tips;
    private AppPrefs prefs;

    @Before
    public void setUp() {
        // A user who first opened the launcher a day ago is past the 3 h new-user cooldown.
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong("first_launch_time", System.currentTimeMillis() - 24 * 60 * MINUTE);
        prefs = AppPrefs.getInstance(AppContext.context);
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        tips = new DesktopTipsController(launcher);
    }

    @Test
    public void twoReturnsShowTwoKindsOneAtATimeAndBackAfterTwoSecondsRemovesThem() {
        // First return: the greeting of this part of the day.
        assertTrue(tips.determineTipType2());
        assertTrue(tips.showTip());
        idle(Duration.ofMillis(300));
        GreetingView greeting = find(GreetingView.class);
        assertNotNull(greeting);
        assertFalse(texts(greeting).isEmpty());
        assertEquals(1, prefs.getInt("desktop_tips_today_show_times", 0));
        long shownAt = prefs.getLong("desktop_tips_last_show_time", 0L);
        assertTrue(System.currentTimeMillis() - shownAt < MINUTE);
        screenshot("DesktopTips_Greeting");

        // One at a time, and Back within 2 s is left alone.
        assertFalse(tips.determineTipType2());
        assertFalse(tips.onBackPressed());
        idle(Duration.ofMillis(2100));
        assertTrue(tips.onBackPressed());
        idle(Duration.ofMillis(300));
        assertNull(find(GreetingView.class));

        // Right after a tip the 10 min interval refuses.
        assertFalse(tips.determineTipType2());

        // Second return after the interval: the greetings of today are used up, another kind shows.
        prefs.putLong("desktop_tips_last_show_time", System.currentTimeMillis() - 11 * MINUTE);
        prefs.putLong("pref_weather_show_time", System.currentTimeMillis());
        prefs.putLong("pref_forecast_show_time", System.currentTimeMillis());
        assertTrue(tips.determineTipType2());
        assertTrue(tips.showTip());
        idle(Duration.ofMillis(300));
        assertNull(find(GreetingView.class));
        assertTrue(find(ContentView.class) != null || find(SmartAssistantView.class) != null
                || ShadowDialog.getLatestDialog() != null);
        assertEquals(2, prefs.getInt("desktop_tips_today_show_times", 0));

        // The daily cap (10) refuses once reached.
        tips.dismissAll();
        idle(Duration.ofMillis(300));
        prefs.putLong("desktop_tips_last_show_time", System.currentTimeMillis() - 11 * MINUTE);
        prefs.putInt("desktop_tips_today_show_times", 10);
        assertFalse(tips.determineTipType2());
    }

    @Test
    public void newUsersGetNoTipForThreeHours() {
        AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER).putLong("first_launch_time", System.currentTimeMillis() - 170 * MINUTE);
        assertFalse(tips.determineTipType2());
    }

    @Test
    public void everyKindCanShowWithTheConfigOn() {
        Set<String> kinds = new HashSet<>();
        for (int i = 0; i < 300 && kinds.size() < 4; i++) {
            prefs.putLong("desktop_tips_last_show_time", System.currentTimeMillis() - 11 * MINUTE);
            prefs.putInt("desktop_tips_today_show_times", 0);
            prefs.putLong(AssistantConfig.PREF_LAST_SHOW_TIME, 0L);
            if (!tips.determineTipType2()) {
                continue;
            }
            Dialog before = ShadowDialog.getLatestDialog();
            tips.showTip();
            idle(Duration.ofMillis(300));
            if (find(GreetingView.class) != null) {
                kinds.add("greeting");
            } else if (find(SmartAssistantView.class) != null) {
                kinds.add("assistant");
            } else if (find(ContentView.class) != null) {
                kinds.add("content");
                assertFalse(texts(find(ContentView.class)).isEmpty());
            } else if (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()) {
                kinds.add("phone master");
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Its button starts the matching cleaner through the launcher.
                dialog.findViewById(R.id.ai3).performClick();
                Intent started = shadowOf(launcher).getNextStartedActivity();
                assertNotNull(started);
                assertTrue(started.getAction().startsWith("com.fenrarex.launcher.ACTION_FEATURE_"));
            }
            tips.dismissAll();
            idle(Duration.ofMillis(300));
        }
        assertEquals(kinds.toString(), 4, kinds.size());
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private <T extends View> T find(Class<T> type) {
        List<View> queue = new ArrayList<>();
        queue.add(launcher.getWindow().getDecorView());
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
