/*
 * Exercises two content providers through the application's ContentResolver. The ".emoji.added"
 * provider takes a collection name in its "read" and "write" calls and reports or records it in
 * BannerCatalog. The ".emoji.share" FileProvider is queried for an orientation column and for its
 * default display-name column.
 */
package com.fenrarex.launcher.emoji;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.home.screen.live.HD.wallpaper.BannerCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmojiProvidersTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void addedProviderRecordsAndAnswers() {
        Uri uri = Uri.parse("content://com.home.sms.messages.emoji.emoji.added");
        // A name that was never written reads as added=false in the returned Bundle.
        assertFalse(resolver.call(uri, "read", "Cats", null).getBoolean("added"));

        resolver.call(uri, "write", "Cats", null);

        Bundle read = resolver.call(uri, "read", "Cats", null);
        assertTrue(read.getBoolean("added"));
        assertFalse(resolver.call(uri, "read", "Dogs", null).getBoolean("added"));
        // A write also reaches BannerCatalog, with Cats at index 0 of its added list.
        assertEquals("Cats", BannerCatalog.getAddedBanners().getName(0));

        // Names are whole: "Cat" is not added with "Cats", and can be added after it.
        assertFalse(resolver.call(uri, "read", "Cat", null).getBoolean("added"));
        resolver.call(uri, "write", "Cat", null);
        assertTrue(resolver.call(uri, "read", "Cat", null).getBoolean("added"));
    }

    @Test
    public void shareProviderAnswersTheOrientationQuery() throws Exception {
        // Cleared first so FileProvider reads its paths against this test's files folder.
        FileProviderRoots.forget();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "emoji/image");
        dir.mkdirs();
        File file = new File(dir, "a.gif");
        file.createNewFile();
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.home.sms.messages.emoji.emoji.share", file);

        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            // The orientation projection yields exactly one row, and its value is 0 for the empty
            // GIF.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
        // A null projection still yields a _display_name column, equal to the file's name.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("a.gif", cursor.getString(cursor.getColumnIndex("_display_name")));
        }
    }
}
