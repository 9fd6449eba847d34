/*
 * Robolectric test for the zmoji broadcast receiver. It sends each zmoji action as a broadcast,
 * idles the main looper so that the broadcasts are delivered, then checks the effect of each one.
 * EventBus observers record the event names in order, a red 8x8 PNG serves as the avatar for the
 * all-apps icon action, and the shadow application's queue of started activities shows what the
 * receiver launched.
 */
package com.fenrarex.launcher.zmoji;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.screen.live.HD.wallpaper.FeatureInfo;
import com.home.screen.live.HD.wallpaper.ItemVisitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZmojiReceiverTest {

    /**
     * Every action name is this prefix followed by the action's own suffix.
     */
    private static final String PREFIX = "com.futurebits.zmoji.lib.intent.action.";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachZmojiActionIsHandled() throws Exception {
        List<String> events = new ArrayList<>();
        // Both observers add to one list, so the list records the order in which the two events
        // were fired.
        EventBus.addObserver("zmoji_avatar_changed", (name, event) -> events.add(name));
        EventBus.addObserver("zmoji_pet_animation_load_finished", (name, event) -> events.add(name));
        // A solid red 8x8 PNG, so any pixel of an icon made from it can be checked against
        // Color.RED.
        File image = new File(app.getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            avatar.eraseColor(Color.RED);
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        app.sendBroadcast(new Intent(PREFIX + "ACTION_AVATAR_CHANGED"));
        app.sendBroadcast(new Intent(PREFIX + "ACTION_PET_ANIMATION_LOAD_FINISHED"));
        // Robolectric 4.18 cannot load WallpaperManager on SDK 35, so only the wallpaper action's
        // missing-file path runs here: nothing is set and the launcher is not started.
        app.sendBroadcast(new Intent(PREFIX + "SET_AS_WALLPAPER")
                .putExtra("com.futurebits.zmoji.lib.extra.SET_AS_WALLPAPER", new File(app.getFilesDir(), "none.png").getPath()));
        app.sendBroadcast(new Intent(PREFIX + "SET_AS_ALL_APPS_ICON")
                .putExtra("com.futurebits.zmoji.lib.extra.SET_AS_ALL_APPS_ICON", image.getPath()));
        // Broadcasts are only delivered when the main looper runs, so no assertion holds before
        // this idle.
        shadowOf(app.getMainLooper()).idle();

        // Four broadcasts are sent but only the avatar and pet-animation actions post events, and
        // they do so in send order.
        assertEquals(2, events.size());
        assertEquals("zmoji_avatar_changed", events.get(0));
        assertEquals("zmoji_pet_animation_load_finished", events.get(1));
        // The all-apps item shows the avatar.
        Bitmap allApps = FeatureInfo.create("all.apps", 2).getIcon((ItemVisitor) null);
        assertEquals(Color.RED, allApps.getPixel(allApps.getWidth() / 2, allApps.getHeight() / 2));
        // Exactly one activity is started, a home intent, and the null from the second call shows
        // nothing else was launched.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.CATEGORY_HOME, home.getCategories().iterator().next());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
