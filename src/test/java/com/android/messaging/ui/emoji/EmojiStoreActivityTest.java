/*
 * Follows a sticker pack from the store to the keyboard. A bare activity hosts an EmojiPanel that
 * stays on screen. The store then lists the packs, and tapping one yields the intent for a detail
 * screen. Tapping there marks the pack downloaded and posts two EventBus notifications. The panel,
 * built before the pack was added, then shows a second tab that opens the pack's stickers.
 * ContentServer is started first, before any screen that lists packs is built.
 */
package com.android.messaging.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.EmojiPanel;
import com.home.screen.live.HD.wallpaper.EmojiUtils;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.sms.messages.emoji.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmojiStoreActivityTest {

    @Test
    public void packGotInTheStoreShowsInTheKeyboard() throws Exception {
        ContentServer.start();
        // The compose area's keyboard is on screen while the store is used.
        Activity compose = Robolectric.buildActivity(Activity.class).setup().visible().get();
        EmojiPanel panel = new EmojiPanel(compose, null);
        // The panel gets a fixed height of 900 so it has room to lay out its tabs and sticker
        // list.
        compose.setContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900));
        LinearLayout tabs = panel.findViewById(R.id.emoji_panel_tabs);
        // Before any pack is added, the panel holds a single tab.
        assertEquals(1, tabs.getChildCount());

        EmojiStoreActivity store = Robolectric.buildActivity(EmojiStoreActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = store.findViewById(R.id.emoji_store_list);
        // The store lists two rows; row 1 is the Dogs pack, with three preview images.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder dogs = list.findViewHolderForAdapterPosition(1);
        assertEquals("Dogs", ((TextView) dogs.itemView.findViewById(R.id.emoji_store_item_name)).getText().toString());
        assertEquals(3, ((ViewGroup) dogs.itemView.findViewById(R.id.emoji_store_item_preview)).getChildCount());
        dogs.itemView.performClick();
        // The click only records the intent. That intent, carrying the pack name in
        // EXTRA_PACKAGE_NAME, is reused below to build the detail screen.
        Intent detailIntent = shadowOf(store).getNextStartedActivity();
        assertEquals("Dogs", detailIntent.getStringExtra(EmojiStoreActivity.EXTRA_PACKAGE_NAME));

        List<String> events = new ArrayList<>();
        // The observers are registered before the detail screen is built and clicked, so both
        // notifications are recorded in the order they fire.
        EventBus.addObserver("notificaiton_refresh_item_status", (name, event) -> events.add(name));
        EventBus.addObserver("notification_add_emoji_from_store", (name, event) -> events.add(name));
        EmojiStoreActivity detail = Robolectric.buildActivity(EmojiStoreActivity.class, detailIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = detail.findViewById(R.id.emoji_store_list);
        // The detail grid has four rows, and the view am5 in row 0 is the one tapped.
        assertEquals(4, grid.getAdapter().getItemCount());
        TextView get = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.am5);
        assertFalse(EmojiUtils.isDownloaded("Dogs"));
        get.performClick();
        // The downloaded state and the label change within the click itself; no looper idle is
        // needed for them.
        assertTrue(EmojiUtils.isDownloaded("Dogs"));
        assertEquals("Added", get.getText().toString());
        assertEquals("[notificaiton_refresh_item_status, notification_add_emoji_from_store]", events.toString());

        // The panel added the new tab without being rebuilt, so it picks up packs added while it
        // is on screen.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Dogs", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stickers = panel.findViewById(R.id.emoji_panel_stickers);
        assertEquals(android.view.View.VISIBLE, stickers.getVisibility());
        // Three stickers are listed, the same count as the store row's preview images.
        assertEquals(3, stickers.getAdapter().getItemCount());
    }
}
