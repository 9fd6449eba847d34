/*
 * Robolectric tests for the magic-finger picker and the menu's effect on exit ads. The first test
 * serves the finger content through ContentServer, starts the launcher and the picker, waits for
 * each icon to load, clicks it, and checks the selected name, the page's marks and the touch
 * overlay on the desktop. The second test pauses the launcher under the menu, taps the menu,
 * closes it, resumes the desktop, and reads the logs of an exit-ad request. The helpers locate
 * views by index within the picker's first pager page, so the expected layout is one page of three
 * entries.
 */
package com.fenrarex.launcher.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrarex.launcher.LauncherApplication;
import com.fenrarex.launcher.desktop.magicfinger.ConfettiView;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.ExitAdsManager;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.MagicFingerStore;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import contentserver.ContentServer;

import java.net.BindException;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MenuContentMagicFingerTest.ShadowGifViewUtils.class,
        instrumentedPackages = "pl.droidsonroids.gif")
public class MenuContentMagicFingerTest {

    /**
     * The GIF library decodes with native code the JVM host lacks; its image views then show
     * resources the plain ImageView way, as they do for any resource that is not a GIF.
     */
    @Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
    public static class ShadowGifViewUtils {
        /**
         * The three arguments are ignored, and every call reports false.
         */
        @Implementation
        protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
            return false;
        }
    }

    /** Waits for the downloads and image loads the picker started to land on the main thread. */
    private static void waitForIcon(View icon) throws InterruptedException {
        // This polls at most 200 times with a 50 ms sleep between passes, so it waits about ten
        // seconds of real time. Each pass runs whatever the background work has posted to the main
        // looper, then checks whether the tag under R.id.ao has become Boolean.TRUE.
        for (int i = 0; i < 200 && !Boolean.TRUE.equals(icon.getTag(R.id.ao)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the loop ran out, this assertion fails and reports the tag's actual value.
        assertEquals(Boolean.TRUE, icon.getTag(R.id.ao));
    }

    private static View icon(ViewGroup page, int index) {
        // The index is a position inside the page's grid, counting the "none" entry as 0, not a
        // position in the adapter.
        return page.getChildAt(index).findViewById(R.id.ayk);
    }

    private static int mark(ViewGroup page, int index) {
        // The tests treat VISIBLE on this view as the selected entry and INVISIBLE as unselected.
        return page.getChildAt(index).findViewById(R.id.ayl).getVisibility();
    }

    @Test
    public void fingersDownloadThenEachSelectedOneIsAppliedAndItsTouchEffectEnds() throws Exception {
        startContentServer();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        MagicFingerActivity panel = Robolectric.buildActivity(MagicFingerActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = panel.findViewById(R.id.ayj);
        // "none" first, then the config's fingers: one page of three.
        assertEquals(1, pager.getAdapter().getCount());
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        assertEquals(3, page.getChildCount());
        // Before any click, the "none" entry at index 0 carries the mark.
        assertEquals(View.VISIBLE, mark(page, 0));

        // The icon must report that it has loaded before the click, so the click acts on a finger
        // whose content has arrived.
        waitForIcon(icon(page, 1));
        icon(page, 1).performClick();
        assertEquals("heart", MagicFingerStore.getSelected());
        assertEquals(View.VISIBLE, mark(page, 1));
        // Selecting one entry hides the mark of the one selected before it, so only one mark shows
        // at a time.
        assertEquals(View.INVISIBLE, mark(page, 0));

        // A touch on the desktop sends the particles off in an overlay that goes away at the end.
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // This is a bare ACTION_DOWN at (200, 300) with no matching UP, which is enough to start
        // the effect.
        launcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        ConfettiView overlay = findOverlay(content);
        assertNotNull(overlay);
        // This advances the paused main looper 1.5 seconds, so the overlay's timed end runs
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(findOverlay(content));

        waitForIcon(icon(page, 2));
        icon(page, 2).performClick();
        assertEquals("star", MagicFingerStore.getSelected());
        assertEquals(View.VISIBLE, mark(page, 2));
        assertEquals(View.INVISIBLE, mark(page, 1));
        // With "star" selected, playing the effect at (10, 10) returns a non-null result.
        assertNotNull(MagicFingerStore.playEffect(launcher, 10, 10));
        assertTrue(MagicFingerStore.getApplied().equals("star"));
    }

    @Test
    public void closingTheMenuAfterATitleTapLetsExitAdsBeRequestedAgain() {
        // Marking the first-run screen as seen keeps the welcome flow out of the launcher's setup.
        AppPrefs.getInstance(AppContext.context).putBoolean("seen_loading", true);
        ExitAdsManager.getInstance().initialize((LauncherApplication) RuntimeEnvironment.getApplication());
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        // The launcher is paused so the menu activity built next comes up in front of it.
        launcher.pause();
        ActivityController<MagicFingerActivity> menu = Robolectric.buildActivity(MagicFingerActivity.class).setup();
        // The view with id ayh is the title tap named in the test.
        menu.get().findViewById(R.id.ayh).performClick();

        // Back closes the menu and the desktop is in front again.
        menu.get().onBackPressed();
        // The menu goes through its full teardown before the launcher resumes, so the desktop
        // check below sees the state after the menu has closed.
        menu.pause().stop().destroy();
        launcher.resume();
        assertTrue(Launcher.isDesktop());
        // The log is cleared so the checks below see only the lines written by this one request.
        ShadowLog.clear();
        ExitAdsManager.getInstance().requestShowAd("color_phone");
        String logs = ShadowLog.getLogs().toString();
        assertTrue(logs, logs.contains("Color_Phone_Interstitial_Ad_Disabled"));
        // The request may be refused for other reasons, but not because the desktop is away.
        assertFalse(logs, logs.contains("NotOnDesktop"));
    }

    private static ConfettiView findOverlay(ViewGroup content) {
        // This returns the first direct child of the content view that is a ConfettiView. Overlays
        // nested deeper are not found.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ConfettiView) {
                return (ConfettiView) content.getChildAt(i);
            }
        }
        // Null here means the overlay has been removed from the content view.
        return null;
    }

    /** A test class in another sandbox of this JVM may already serve the content. */
    private static void startContentServer() throws Exception {
        // Only BindException is swallowed. Any other failure to start the server fails the test.
        try {
            ContentServer.start();
        } catch (BindException alreadyServing) {
            // served by the earlier start
        }
    }
}
