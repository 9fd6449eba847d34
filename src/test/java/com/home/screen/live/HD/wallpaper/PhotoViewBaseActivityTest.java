package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.rastermill.FrameSequenceDrawable;
import android.support.v4.view.ViewPager;

import com.android.messaging.ui.photoviewer.BuglePhotoViewActivity;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewBaseActivityTest {
    static final String AUTHORITY = "com.home.sms.messages.emoji.test.conversation_media";

    /** Stands in for the conversation's media list: a photo, then a magic sticker. */
    public static class MediaProvider extends ContentProvider {
        static String photoUri;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photoUri, null});
            cursor.addRow(new Object[]{"magic://hearts", null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void swipesFromAPhotoToAnAnimatedMagicSticker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.png");
        writePng(photo);
        writePng(new File(context.getFilesDir(), "stickers/magic/hearts/full.webp"));
        MediaProvider.photoUri = Uri.fromFile(photo).toString();
        Robolectric.setupContentProvider(MediaProvider.class, AUTHORITY);

        Intent intent = new Intent(context, BuglePhotoViewActivity.class)
                .putExtra(PhotoViewBaseActivity.EXTRA_PHOTOS_URI, "content://" + AUTHORITY + "/media");
        BuglePhotoViewActivity activity = Robolectric.buildActivity(BuglePhotoViewActivity.class, intent)
                .setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.photo_viewer_pager);
        CursorFragmentAdapter adapter = (CursorFragmentAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        BaseLoaderFragment first = adapter.getFragment(0);
        waitFor(() -> first.thumbView.getDrawable() != null);
        assertFalse(first.isAnimated());

        pager.setCurrentItem(1, false);
        BaseLoaderFragment sticker = adapter.getFragment(1);
        assertTrue(sticker.isAnimated());
        waitFor(() -> sticker.animView.getDrawable() instanceof FrameSequenceDrawable
                && ((FrameSequenceDrawable) sticker.animView.getDrawable()).isRunning());
        assertEquals("magic://hearts", shadowOf(activity).getResultIntent()
                .getStringExtra(BaseLoaderFragment.EXTRA_SELECTED_PATH));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        FrameSequenceDrawable playing = (FrameSequenceDrawable) sticker.animView.getDrawable();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playing.isRunning());
    }

    private static void writePng(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F7DD6);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
