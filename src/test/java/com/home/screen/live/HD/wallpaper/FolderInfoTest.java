/*
 * Tests the folder model in three ways. Changes made through add, addAt, setTitle and remove must
 * reach a registered listener in a fixed order. The folder's fields, written into ContentValues,
 * must survive a round trip through a favorites table in an in-memory SQLite database. The
 * folder's badge state must follow its children.
 */
package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderInfoTest {

    @Test
    public void changesReachTheListenersAndTheFolderIsSavedAndLoaded() {
        FolderInfo folder = new FolderInfo();
        final List<String> heard = new ArrayList<>();
        // The listener records every callback as text, so the whole order of notifications can be
        // compared as one string.
        folder.addListener(new FolderInfo.FolderListener() {
            @Override
            public void onChanged(FolderInfo f) {
                heard.add("changed");
            }

            @Override
            public void onItemAdded(FolderInfo f, ItemInfo item) {
                heard.add("added " + item.title);
            }

            @Override
            public void onTitleChanged(FolderInfo f, CharSequence title) {
                heard.add("title " + title);
            }

            @Override
            public void onItemRemoved(FolderInfo f, ItemInfo item) {
                heard.add("removed " + item.title);
            }
        });
        ItemInfo chess = new ItemInfo();
        chess.title = "Chess";
        ItemInfo cards = new ItemInfo();
        cards.title = "Cards";
        // Cards gets a folderId here, but only chess's folderId is checked later, and it must be
        // -1 once chess is removed.
        cards.folderId = 7;
        folder.add(chess);
        // An index past the end appends.
        folder.addAt(5, cards);
        folder.setTitle("Games");
        folder.remove(chess);

        assertEquals(1, folder.children.size());
        assertSame(cards, folder.children.get(0));
        assertEquals(-1L, chess.folderId);
        // Each add and each remove reports the item first and then a general change. setTitle
        // reports only the title change.
        assertEquals("[added Chess, changed, added Cards, changed, title Games, removed Chess, changed]", heard.toString());

        folder.category = "GAME";
        folder.screenId = 2;
        folder.cellX = 1;
        folder.cellY = 3;
        ContentValues values = new ContentValues();
        folder.fillContentValues(RuntimeEnvironment.getApplication(), values);
        // SQLiteDatabase.create(null) gives an in-memory database. The table must contain every
        // key that fillContentValues writes, because insert fails on an unknown column.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, category TEXT, itemType INTEGER,"
                + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, intent TEXT)");
        // insert returns the new row id, or -1 if it fails; the query then looks that id up by
        // _id.
        long id = db.insert("favorites", null, values);
        try (Cursor c = db.query("favorites", new String[]{"title", "category", "itemType", "screen", "cellX", "cellY"},
                "_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            c.moveToFirst();
            FolderInfo loaded = new FolderInfo();
            loaded.setTitle(c.getString(0));
            loaded.category = c.getString(1);
            loaded.itemType = c.getInt(2);
            loaded.screenId = c.getLong(3);
            loaded.cellX = c.getInt(4);
            loaded.cellY = c.getInt(5);
            assertEquals("Games", loaded.title.toString());
            assertEquals("GAME", loaded.category);
            // isGame is worked out from the category string read back from the row.
            assertTrue(loaded.isGame());
            assertEquals(2, loaded.itemType);
            assertEquals(2L, loaded.screenId);
            assertEquals(1, loaded.cellX);
            assertEquals(3, loaded.cellY);
        }
        db.close();
    }

    @Test
    public void theFolderHasABadgeWhileOneOfItsChildrenHasOne() {
        FolderInfo folder = new FolderInfo();
        ItemInfo badged = new ItemInfo();
        badged.setBadge(Badge.dot());
        folder.add(badged);
        folder.add(new ItemInfo());
        // One child is plain and one carries a dot badge. After the badged child is removed, a
        // plain child is still there, yet hasItems turns false. So hasItems follows the badges,
        // not the number of children.
        assertTrue(folder.hasItems());

        folder.remove(badged);
        assertFalse(folder.hasItems());
    }
}
