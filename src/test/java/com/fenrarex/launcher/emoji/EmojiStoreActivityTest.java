/*
 * Tests EmojiStoreActivity's list, which offers only collections not yet added. The test clicks a
 * row's get text and checks the add_collection event and the BannerCatalog order. It then lays the
 * list out again to read the rebound label, and clicks a second row's view to check the
 * EmojiDetailActivity intent and its index.
 */
package com.fenrarex.launcher.emoji;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.BannerCatalog;
import com.home.screen.live.HD.wallpaper.EventBus;
import com.home.sms.messages.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmojiStoreActivityTest {

    @Before
    public void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void getAddsTheCollectionAndCoverOpensDetail() {
        List<String> events = new ArrayList<>();
        // Records add_collection events so the test can assert exactly one per click.
        EventBus.addObserver("add_collection", (name, event) -> events.add(name));
        EmojiStoreActivity activity = Robolectric.buildActivity(EmojiStoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tz);
        list.measure(0, 0);
        // Manual measure and layout make the RecyclerView bind its rows, since no frames are drawn
        // in the test.
        list.layout(0, 0, 720, 1280);

        // The promoted "Smiles" is always added and not sold; Cats and Dogs are.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.amg);
        TextView get = list.getChildAt(0).findViewById(R.id.amh);
        assertEquals("Cats", title.getText().toString());
        assertEquals(activity.getString(R.string.w5), get.getText().toString());

        get.performClick();

        assertEquals(1, events.size());
        BannerCatalog added = BannerCatalog.getAddedBanners();
        // Cats is inserted at index 0, ahead of the already added Smiles, giving two added
        // collections.
        assertEquals(2, added.getCount());
        assertEquals("Cats", added.getName(0));
        assertEquals("Smiles", added.getName(1));
        // A second layout lets the RecyclerView rebind the changed row so its new label,
        // R.string.w4, can be read.
        list.layout(0, 0, 720, 1280);
        TextView getAgain = list.getChildAt(0).findViewById(R.id.amh);
        assertEquals(activity.getString(R.string.w4), getAgain.getText().toString());

        list.getChildAt(1).findViewById(R.id.amf).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 leads to detail index 1, so the row position and the index extra match here.
        assertEquals(1, detail.getIntExtra("index", -1));
    }
}
