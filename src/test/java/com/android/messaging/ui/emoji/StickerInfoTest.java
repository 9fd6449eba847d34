/*
 * Checks the pipe-separated string form and the Parcelable form of StickerInfo. The string form
 * holds the type number, image URL, preview path, name and id. Decoding it restores those fields
 * and sets available from whether the preview file exists at AppConfig's absolute path. The parcel
 * copy also carries width, bounds and enabled, which the string form leaves out. A string whose
 * last field is empty is refused with IllegalStateException.
 */
package com.android.messaging.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;

import com.home.screen.live.HD.wallpaper.AppConfig;
import com.home.screen.live.HD.wallpaper.EmojiType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerInfoTest {

    @Test
    public void stringFormAndParcelRoundTrip() throws Exception {
        StickerInfo sticker = new StickerInfo();
        sticker.type = EmojiType.STICKER_MAGIC;
        sticker.imageUrl = "http://127.0.0.1:18080/stickers/cats/1.png";
        sticker.previewPath = "stickers/magic/hearts/thumb.png";
        sticker.stickerName = "hearts";
        sticker.stickerId = "Magic/hearts";
        sticker.width = 120;
        sticker.bounds = new Rect(1, 2, 3, 4);
        sticker.enabled = true;

        String encoded = sticker.toString();
        // The first field is the type's number, 5 for STICKER_MAGIC. The four string fields follow
        // in order; width, bounds and enabled are not part of the string.
        assertEquals("5|http://127.0.0.1:18080/stickers/cats/1.png|stickers/magic/hearts/thumb.png|hearts|Magic/hearts", encoded);
        StickerInfo decoded = StickerInfo.fromEncodedString(encoded);
        assertEquals(EmojiType.STICKER_MAGIC, decoded.type);
        assertEquals("hearts", decoded.stickerName);
        assertEquals("Magic/hearts", decoded.stickerId);
        // A magic sticker is available once its preview file is on the device.
        assertFalse(decoded.available);
        // The preview path is relative. toAbsolutePath maps it to the file whose presence decides
        // available.
        File preview = new File(AppConfig.getInstance().toAbsolutePath(sticker.previewPath));
        preview.getParentFile().mkdirs();
        assertTrue(preview.createNewFile());
        // available is computed when the string is decoded, so a fresh decode is needed once the
        // file exists.
        assertTrue(StickerInfo.fromEncodedString(encoded).available);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sticker, 0);
        // The position must be rewound to 0 before reading; otherwise the read starts past the
        // written data.
        parcel.setDataPosition(0);
        // StickerInfo's own class loader lets readParcelable find the class when it rebuilds the
        // object.
        StickerInfo copy = parcel.readParcelable(StickerInfo.class.getClassLoader());
        parcel.recycle();
        // The copy's string form matches the original, so all five encoded fields survive the
        // parcel round trip.
        assertEquals(encoded, copy.toString());
        assertEquals(120, copy.width);
        assertEquals(new Rect(1, 2, 3, 4), copy.bounds);
        assertTrue(copy.enabled);
        // Both the directories and the extension are stripped: "a/b/name.gif" gives "name".
        assertEquals("name", StickerInfo.getFileNameWithoutExtension("a/b/name.gif"));
    }

    @Test(expected = IllegalStateException.class)
    public void encodedStringWithoutStickerIdIsRefused() {
        // Here the last field, the sticker id, is empty, so decoding throws.
        StickerInfo.fromEncodedString("3|url|preview|name|");
    }
}
