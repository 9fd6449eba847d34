/*
 * Tests EmojiShowActivity, which gets an Emoji and its collection name as intent extras after
 * EmojiManager.download has fetched the emoji's files. The first test downloads a Smiles emoji
 * with a Lottie archive and a sound, registers the sound with ShadowMediaPlayer and waits for the
 * composition. It then checks the share chooser, the Recents order and the update_recents event.
 * The second test shows that an emoji whose files are missing makes the player finish.
 */
package com.fenrarex.launcher.emoji;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.Emoji;
import com.home.screen.live.HD.wallpaper.EmojiFileManager;
import com.home.screen.live.HD.wallpaper.EmojiManager;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.FileType;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmojiShowActivityTest {

    /**
     * Base URL of the local ContentServer; every emoji URL in the tests is built from it.
     */
    private static final String BASE = "http://127.0.0.1:18080/emoji/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ContentServer.start();
        FileProviderRoots.forget();
    }

    private static void download(Emoji emoji) throws InterruptedException {
        // A one-element array lets the callback lambda set a flag the poll reads; the callback
        // ignores success, so a failed download also ends the wait, which the missing-files test
        // relies on.
        boolean[] done = new boolean[1];
        EmojiManager.getInstance().download(emoji, (e, success) -> done[0] = true);
        waitFor(() -> done[0], 20_000);
    }

    /** Idles the main looper until the condition holds, for at most the given time, then asserts it. */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Same sleep-and-idle poll as in the gallery test, with a caller-chosen deadline; a
        // condition still false at the end fails the assert.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private EmojiShowActivity play(Emoji emoji) {
        Intent intent = new Intent(app, EmojiShowActivity.class)
                .putExtra("emoji_info", emoji).putExtra("collection_name", emoji.collection);
        EmojiShowActivity activity = Robolectric.buildActivity(EmojiShowActivity.class, intent).setup().get();
        // One idle runs the work setup posted to the main looper before the caller reads the
        // activity's state.
        shadowOf(app.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void playsLottieWithSoundAndShareMovesItToTheFrontOfRecents() throws Exception {
        Emoji magic = new Emoji(BASE + "smiles/image/3.gif", "Smiles", FileType.GIF, true,
                BASE + "smiles/sound/3.aac", BASE + "smiles/preview/3.png");
        magic.setLottieUrl(BASE + "smiles/image/3.zip");
        download(magic);
        // ShadowMediaPlayer rejects data sources it has no info for; registering the downloaded
        // sound's path with a 1000 ms duration and zero preparation delay lets the player prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(EmojiFileManager.getInstance().getLottieSoundPath(magic.soundName)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Seeding "older" lets the test check that the shared emoji is inserted ahead of existing
        // entries rather than replacing them.
        AppPrefs.getInstance(AppContext.PREFS_EMOJI).putStringList("recents", new ArrayList<>(java.util.Arrays.asList("older")));
        List<String> events = new ArrayList<>();
        EventBus.addObserver("update_recents", (name, event) -> events.add(name));

        EmojiShowActivity activity = play(magic);
        LottieAnimationView lottie = activity.findViewById(R.id.tt);
        // Lottie reads the archive on its own executor and hands the composition to the main looper.
        waitFor(() -> lottie.getComposition() != null, 5_000);
        assertNotNull(lottie.getComposition());

        // After the click on R.id.tw, the test expects a chooser wrapping ACTION_SEND with a
        // content URI of the package's ".emoji.share" authority, the emoji first in Recents, one
        // update_recents event and a finishing player.
        activity.findViewById(R.id.tw).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName() + ".emoji.share", stream.getAuthority());
        List<String> recents = AppPrefs.getInstance(AppContext.PREFS_EMOJI).getStringList("recents");
        // Recents holds Emoji.toString() strings, so the shared emoji is compared in that form.
        assertEquals(magic.toString(), recents.get(0));
        assertEquals("older", recents.get(1));
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emojiWhoseFilesFailedToDownloadClosesThePlayer() throws Exception {
        // Dogs has no frame 3, so the content server has none of its files.
        Emoji missing = new Emoji(BASE + "dogs/image/3.gif", "Dogs", FileType.GIF, true,
                BASE + "dogs/sound/3.mp3", BASE + "dogs/preview/3.png");
        download(missing);

        // play idles once after setup, and by then the activity must already be finishing.
        assertTrue(play(missing).isFinishing());
    }
}
