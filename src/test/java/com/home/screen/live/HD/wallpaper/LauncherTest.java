/*
 * Tests the launcher desktop. Feature tiles appear only for features that have a screen, and
 * tapping one starts its activity and sends the launch broadcast. Badges set through BadgeManager
 * show on the Themes tile and clear once used. Overlays and the extension activity change the
 * desktop state. Each test sets seen_loading in AppPrefs before building a Launcher. Tiles are
 * inspected by collecting their TextViews in child order.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrarex.launcher.customize.activity.CustomizeActivity;
import com.fenrarex.launcher.desktop.LauncherExtension;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private static final String ACTION_EMOJI = "com.fenrarex.launcher.ACTION_FEATURE_EMOJI";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void desktopShowsFeaturesWithScreensAndTapLaunchesThem() throws Exception {
        // A user who went through the welcome before.
        AppPrefs.getInstance(app).putBoolean("seen_loading", true);
        final List<Intent> launches = new ArrayList<>();
        // The receiver is registered with the launch permission, so it only accepts broadcasts
        // from senders that hold it. RECEIVER_NOT_EXPORTED keeps it closed to other apps.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                launches.add(intent);
            }
        }, new IntentFilter(Launcher.ACTION_LAUNCH), Launcher.PERMISSION_RECEIVE_LAUNCH_BROADCASTS, null, Context.RECEIVER_NOT_EXPORTED);

        // The theme badge the scheduled work set.
        BadgeManager.updateBadge(FeatureInfo.idForName("theme"), FeatureInfo.createPlusOneTile());

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        // TextView index 1 is the badge, so the plus-one tile shows "+1" next to its title.
        assertEquals("+1", findText((ViewGroup) launcher.findIconView(FeatureInfo.idForName("theme")), 1));

        View emoji = launcher.findIconView(FeatureInfo.idForName("emoji"));
        assertNotNull(emoji);
        // boost has a feature id but no screen, so no tile is built for it and findIconView
        // returns null.
        assertNull("no screen, no tile", launcher.findIconView(FeatureInfo.idForName("boost")));
        assertEquals("Emoji", findText((ViewGroup) emoji));
        assertEquals(View.GONE, launcher.getOverlayView().getVisibility());

        emoji.performClick();
        // Idling the looper delivers the broadcast to the receiver before launches is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(ACTION_EMOJI, shadowOf(launcher).getNextStartedActivity().getAction());
        assertEquals(1, launches.size());
        // The broadcast carries the started intent as a URI string in the "intent" extra, and
        // parseUri turns it back into an Intent with the same action.
        assertEquals(ACTION_EMOJI, Intent.parseUri(launches.get(0).getStringExtra("intent"), 0).getAction());
    }

    @Test
    public void theBoostPlusActionIsNamedBoostPlusNotBoost() {
        // Both actions share the ACTION_FEATURE_BOOST start, so the name mapping must tell the
        // longer one apart.
        assertEquals("BoostPlus", FeatureInfo.nameForAction("com.fenrarex.launcher.ACTION_FEATURE_BOOST_PLUS"));
        assertEquals("Boost", FeatureInfo.nameForAction("com.fenrarex.launcher.ACTION_FEATURE_BOOST"));
    }

    @Test
    public void overlaysCoverTheDesktopAndTheExtensionIsTheSameScreen() {
        AppPrefs.getInstance(app).putBoolean("seen_loading", true);
        Launcher launcher = Robolectric.buildActivity(LauncherExtension.class,
                new Intent(app, LauncherExtension.class).putExtra(Launcher.EXTRA_SNAP_TO_MINUS_ONE_PAGE, true))
                .setup().visible().get();
        // getInstance returns the LauncherExtension itself, so the extension acts as the launcher.
        assertEquals(launcher, Launcher.getInstance(app));
        // The shortcut opens on the minus-one page; Back leaves it for the desktop.
        assertFalse(Launcher.isDesktop());
        launcher.onBackPressed();
        assertTrue(Launcher.isDesktop());

        View tip = new View(launcher);
        // An added overlay marks the desktop as covered until that overlay is removed again.
        launcher.addOverlay(tip);
        assertFalse(Launcher.isDesktop());
        launcher.removeOverlay(tip);
        assertTrue(Launcher.isDesktop());
    }

    @Test
    public void tappingTheSellPointFeatureClearsItsBadge() {
        AppPrefs.getInstance(app).putBoolean("seen_loading", true);
        int theme = FeatureInfo.idForName("theme");
        // The sell-point badge the welcome (and the scheduled work) put on the Themes tile.
        BadgeManager.updateBadge(theme, FeatureInfo.createSellPointTile());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        // The sell-point badge adds a second child to the tile; after the tap only one child
        // remains.
        assertEquals(2, ((ViewGroup) launcher.findIconView(theme)).getChildCount());

        launcher.findIconView(theme).performClick();
        assertEquals("com.fenrarex.launcher.ACTION_FEATURE_THEME", shadowOf(launcher).getNextStartedActivity().getAction());
        // The tile keeps its icon and title only, and a new desktop shows no badge either.
        assertEquals(1, ((ViewGroup) launcher.findIconView(theme)).getChildCount());
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        assertEquals(1, ((ViewGroup) again.findIconView(theme)).getChildCount());
    }

    @Test
    public void newThemesInTheConfigPutPlusOneOnTheThemesTile() {
        AppPrefs.getInstance(app).putBoolean("seen_loading", true);
        // Marking the sell-point feature as clicked and clearing the theme badge gives a tile with
        // no badge text to start from.
        AppPrefs.getInstance(AppContext.PREFS_MAIN).putBoolean("pref_key_sell_point_feature_clicked", true);
        int theme = FeatureInfo.idForName("theme");
        BadgeManager.updateBadge(theme, null);
        ActivityController<Launcher> desktop = Robolectric.buildActivity(Launcher.class).setup().visible();
        Launcher launcher = desktop.get();
        assertNull(findText((ViewGroup) launcher.findIconView(theme), 1));

        // The theme list last showed themes up to id 1; the config's Theme: Online has id 2.
        AppPrefs.getInstance().putInt("theme_top_id", 1);
        // Loading the config brings a theme whose id is above the stored top id, so the running
        // desktop's Themes tile gains "+1" without being rebuilt.
        RemoteConfig.load();
        assertEquals("+1", findText((ViewGroup) launcher.findIconView(theme), 1));

        // The tile opens the store, which shows the new themes; back on the desktop, and on a
        // desktop built again, the "+1" is gone.
        launcher.findIconView(theme).performClick();
        // The desktop is paused and stopped while the store activity is built from the intent the
        // tile started, then restarted and resumed, as when the user goes there and comes back.
        desktop.pause().stop();
        // The "+1" must be gone only after the store has been set up and the desktop has resumed.
        Robolectric.buildActivity(CustomizeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        desktop.restart().resume();
        assertNull(findText((ViewGroup) launcher.findIconView(theme), 1));
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        assertNull(findText((ViewGroup) again.findIconView(theme), 1));
    }

    private static String findText(ViewGroup group) {
        return findText(group, 0);
    }

    /** The text of the index-th TextView in the tile (0 the title, 1 the badge). */
    private static String findText(ViewGroup group, int index) {
        List<TextView> texts = new ArrayList<>();
        collect(group, texts);
        // Returns null when the tile has no TextView at that index; the badge checks read null as
        // "no badge".
        return texts.size() > index ? texts.get(index).getText().toString() : null;
    }

    private static void collect(ViewGroup group, List<TextView> out) {
        // Collects depth first in child order, so TextViews come out in layout order. A TextView's
        // own children are not searched, because a TextView is not a ViewGroup.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                out.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, out);
            }
        }
    }
}
