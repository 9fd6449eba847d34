/*
 * Runs the game centre list end to end under Robolectric. The activity's RecyclerView shows a
 * title row and a grid of top games. Starting games adds a recent-games row when the activity
 * comes back. A pressed tile is drawn darker, and long-pressed tiles become shortcuts on the
 * launcher desktop. The tests that need game data start a local content server. The listener on
 * the static game-centre manager is replaced, so that played games reach GameShortcutHelper.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.acb.gamecenter.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import contentserver.ContentServer;

import java.net.BindException;

@RunWith(RobolectricTestRunner.class)
public class GameCenterRowsTest {

    /**
     * Idles the main looper so pending adapter work runs. It then measures and lays out the list
     * at a fixed 1080 by 4000 pixels, so its child views exist and can be counted.
     */
    private static RecyclerView layout(GameCenterActivity activity) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The app's game-centre listener counts every started game (LauncherApplication sets it). */
    private static void listenLikeTheApp() {
        GameCenterManager.getInstance().setListener(new GameCenterListener() {
            @Override
            public void addGameShortcut(Game game) {
            }

            @Override
            public boolean isSdkReady() {
                return true;
            }

            @Override
            public void onGamePlayed(Game game) {
                // Of all the callbacks, only this one acts: it passes game.l() to
                // GameShortcutHelper, which counts the play for the recent row.
                GameShortcutHelper.onGamePlayed(game.l());
            }

            @Override
            public void logAnalysis(String s, String... params) {
            }

            @Override
            public void attachAd(ViewGroup container) {
            }

            @Override
            public void detachAd() {
            }

            @Override
            public void onGameListShown() {
            }
        });
    }

    @Test
    public void startedGamesShowInTheRecentRow() throws Exception {
        startContentServer();
        listenLikeTheApp();
        ActivityController<GameCenterActivity> controller = Robolectric.buildActivity(GameCenterActivity.class).setup();
        RecyclerView list = layout(controller.get());
        // Before any game is played, the list has two rows: the title view and the top-games row.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof TopTitleView);
        ViewGroup grid = list.getChildAt(1).findViewById(GameCenterR.id.top_games_content_layout);
        assertEquals(2, grid.getChildCount());

        // Lucky is started twice, Basketball once.
        grid.getChildAt(1).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(0).performClick();

        // Pausing and resuming the activity is what brings in the recent row. The list is laid out
        // again before its rows are counted.
        controller.pause().resume();
        list = layout(controller.get());
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof RecentlyGamesView);
        RecyclerView recent = list.getChildAt(0).findViewById(GameCenterR.id.recently_recycler_view);
        // The recent row lists Lucky, started twice and first, ahead of Basketball, started once
        // and last.
        assertEquals(2, recent.getChildCount());
        assertEquals("Lucky", ((TextView) recent.getChildAt(0).findViewById(GameCenterR.id.name_text)).getText().toString());
        assertEquals("Basketball", ((TextView) recent.getChildAt(1).findViewById(GameCenterR.id.name_text)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pressedTopGameIsDarkened() {
        RecyclerView list = layout(Robolectric.buildActivity(GameCenterActivity.class).setup().get());
        View tile = ((ViewGroup) list.getChildAt(1).findViewById(GameCenterR.id.top_games_content_layout)).getChildAt(0);
        int cover = centre(tile);
        tile.setPressed(true);
        int pressed = centre(tile);
        // black_alpha_88 (#e0000000) over the cover leaves 31/255 of each channel.
        assertEquals(Color.red(cover) * 31 / 255, Color.red(pressed), 2);
        assertEquals(Color.blue(cover) * 31 / 255, Color.blue(pressed), 2);
    }

    private static int centre(View view) {
        // Draws the whole view into an ARGB bitmap of its own size and samples the middle pixel.
        // createBitmap throws if the view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void aLongPressedGameGoesOnTheHomeScreen() throws Exception {
        startContentServer();
        // The launcher activity is built first, so the long-pressed games have a desktop to land
        // on.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RecyclerView list = layout(Robolectric.buildActivity(GameCenterActivity.class).setup().get());
        ViewGroup grid = list.getChildAt(1).findViewById(GameCenterR.id.top_games_content_layout);

        grid.getChildAt(0).performLongClick();
        grid.getChildAt(1).performLongClick();

        // Each shortcut is a 56 dp icon with the game's name under it, as the feature tiles are.
        View name = findText(launcher.getWindow().getDecorView(), "Lucky");
        View icon = ((ViewGroup) name.getParent()).getChildAt(0);
        assertEquals(DensityUtils.dpToPx(56), icon.getLayoutParams().width);
        assertTrue(findText(launcher.getWindow().getDecorView(), "Basketball") != null);
        // A desktop built again binds both games with the features.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        assertTrue(findText(again.getWindow().getDecorView(), "Lucky") != null);
        assertTrue(findText(again.getWindow().getDecorView(), "Basketball") != null);
    }

    private static View findText(View view, String text) {
        // Searches the view tree depth first and returns the first TextView whose text equals the
        // given string, or null if none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A test class in another sandbox of this JVM may already serve the content. */
    private static void startContentServer() throws Exception {
        // A BindException means the port is already taken, and it is taken as a sign that the
        // server is already running. Any other exception still fails the test.
        try {
            ContentServer.start();
        } catch (BindException alreadyServing) {
            // served by the earlier start
        }
    }
}
