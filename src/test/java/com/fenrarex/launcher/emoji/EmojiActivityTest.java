/*
 * Drives EmojiActivity under Robolectric against the local ContentServer. Before each test, setUp
 * starts the server, clears FileProvider's cached roots and marks Cats as added. The helpers share
 * one pattern: idle runs queued main-looper work, and waitFor repeats sleep-and-idle until
 * background results land. page forces a 360×640 layout and finds one pager page's grid, and share
 * clicks a tile and its dialog's share button, then consumes the chooser intent. The single test
 * walks tabs, Recents order, the share-ad route, the Recents page, a screenshot, the store launch
 * and the selected_tab_name extra in sequence.
 */
package com.fenrarex.launcher.emoji;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.BannerCatalog;
import com.home.screen.live.HD.wallpaper.Emoji;
import com.home.screen.live.HD.wallpaper.RemoteConfig;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers give a 360×640 dp screen, the same numbers page measures with; NATIVE graphics
 * mode makes root.draw paint real pixels for the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A BindException from start is swallowed, so setUp does not fail when the server's port
        // is already held; requests then go to whatever server holds it.
        try { ContentServer.start(); } catch (java.net.BindException e) { }
        // Clears FileProvider's static root cache so share URIs resolve against this test's files
        // folder.
        FileProviderRoots.forget();
        // With Cats marked added, the gallery shows the three tabs and the Cats start page that
        // the test asserts.
        BannerCatalog.markAdded("Cats");
    }

    private void idle() {
        // Runs only tasks already due on the main looper; it does not advance the looper clock, so
        // delayed posts stay queued.
        shadowOf(app.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (downloads and image loads are in the background). */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Deadline of 20 s; each pass sleeps 50 ms so background threads can post results, then
        // idles to run them, and the final assert turns a timeout into a failure instead of a
        // silent return.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The grid of the page showing the collection, or of the recents page for null. */
    private static RecyclerView page(EmojiActivity activity, String collection) {
        // Measuring and laying out the decor view by hand gives the pager and its grids bound
        // children to inspect, since no frames are drawn in the test.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        ViewPager pager = activity.findViewById(R.id.tq);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView grid = (RecyclerView) child;
                // A grid counts as the collection's page only when it has a bound child whose
                // R.id.a0 tag is an Emoji of that collection; an empty grid is skipped, so
                // page(activity, "Cats") throws until Cats' tiles are bound.
                if (collection != null && grid.getChildCount() > 0
                        && collection.equals(((Emoji) grid.getChildAt(0).getTag(R.id.a0)).collection)) {
                    return grid;
                }
            } else if (collection == null) {
                // The Recents page is a pager child that is not itself a RecyclerView; its grid is
                // taken as that view group's second child.
                return (RecyclerView) ((android.view.ViewGroup) child).getChildAt(1);
            }
        }
        throw new AssertionError("no page for " + collection);
    }

    private void share(EmojiActivity activity, RecyclerView grid, int position) throws InterruptedException {
        grid.getChildAt(position).performClick();
        // getLatestDialog returns the dialog the tile click opened, and the share button is looked
        // up inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.emoji_share_button).performClick();
        // The chooser may be recorded on the application's shadow or on the activity's, depending
        // on which context started it, so the wait accepts either and the next line reads from
        // whichever has one.
        waitFor(() -> !dialog.isShowing() && (shadowOf(app).peekNextStartedActivity() != null
                || shadowOf(activity).peekNextStartedActivity() != null));
        // getNextStartedActivity removes the intent, so a later share waits for a new chooser
        // rather than seeing this one.
        Intent chooser = shadowOf(app).peekNextStartedActivity() != null
                ? shadowOf(app).getNextStartedActivity() : shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabsShowAddedCollectionsAndSharesReorderRecents() throws Exception {
        ActivityController<EmojiActivity> controller = Robolectric.buildActivity(EmojiActivity.class).setup();
        EmojiActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tp);
        ViewPager pager = activity.findViewById(R.id.tq);

        // Recents, then the added Cats, then the promoted Smiles; the gallery opens on Cats.
        assertEquals(3, tabs.getTabCount());
        // Index 1 is the Cats page, because index 0 is Recents.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, AppPrefs.getInstance(AppContext.PREFS_EMOJI).getInt("guide_count", 0));

        RecyclerView cats = page(activity, "Cats");
        assertEquals(4, cats.getAdapter().getItemCount());
        // Sharing position 2 and then position 3 puts the later share first: Recents becomes
        // [5.png, 4.png], as the asserts below check.
        share(activity, cats, 2);
        share(activity, cats, 3);
        idle();
        List<String> recents = AppPrefs.getInstance(AppContext.PREFS_EMOJI).getStringList("recents");
        assertEquals(2, recents.size());
        assertTrue(Emoji.fromString(recents.get(0)).imageUrl.endsWith("cats/image/5.png"));
        assertTrue(Emoji.fromString(recents.get(1)).imageUrl.endsWith("cats/image/4.png"));
        // Frame 3 of any pack is a Lottie zip (LottieMagic); Cats has no frame 3.
        assertNull(Emoji.fromString(recents.get(1)).lottieUrl);

        // With the share-ad switch on, a tap shares through the share-ad screen, and the emoji
        // goes to Recents as well.
        ((Map<String, Object>) RemoteConfig.getMap("Application"))
                .put("NormalAdMainSwitch", Collections.singletonMap("EmojiShare", true));
        // With the switch on, the tap at position 1 starts EmojiToShareAdActivity, recorded on the
        // application's shadow.
        cats.getChildAt(1).performClick();
        Intent adScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(EmojiToShareAdActivity.class.getName(), adScreen.getComponent().getClassName());
        // Robolectric records started activities without running them, so the ad screen is built
        // from the captured intent; its setup is what brings the third Recents entry, 2.gif, to
        // the front.
        Robolectric.buildActivity(EmojiToShareAdActivity.class, adScreen).setup();
        waitFor(() -> AppPrefs.getInstance(AppContext.PREFS_EMOJI).getStringList("recents").size() == 3);
        recents = AppPrefs.getInstance(AppContext.PREFS_EMOJI).getStringList("recents");
        assertTrue(Emoji.fromString(recents.get(0)).imageUrl.endsWith("cats/image/2.gif"));

        pager.setCurrentItem(0, false);
        idle();
        // page(activity, null) selects the Recents grid, whose three items are the two dialog
        // shares plus the ad-screen share.
        RecyclerView recentsGrid = page(activity, null);
        assertEquals(3, recentsGrid.getAdapter().getItemCount());

        pager.setCurrentItem(1, false);
        idle();
        // Gives the thumbnails time to load from the content server before the screenshot.
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        // Called for its measure and layout: without them the decor view would be 0×0, and
        // Bitmap.createBitmap throws on a zero width.
        page(activity, "Cats");
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory; mkdirs' result is ignored because the
        // folder may already exist, and the PNG is overwritten on each run.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "EmojiActivity.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The click on R.id.aft must start EmojiStoreActivity, whose intent is read from the
        // application's shadow.
        activity.findViewById(R.id.aft).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(EmojiStoreActivity.class.getName(), store.getComponent().getClassName());

        // The gallery keeps one static preference store, so the tab extra is checked in the same test.
        Intent intent = new Intent(app, EmojiActivity.class).putExtra("selected_tab_name", "Smiles");
        // A second gallery built with selected_tab_name "Smiles" must open on index 2, the tab
        // after Recents and Cats.
        ViewPager second = Robolectric.buildActivity(EmojiActivity.class, intent).setup().get().findViewById(R.id.tq);
        assertEquals(2, second.getCurrentItem());
    }
}
