/*
 * Builds a read-only cursor on each query and stores nothing. query reads the SMS bodies of the
 * thread named by the uri's last path segment, oldest first. Only the bodies that
 * EmojiUtils.getRealPath accepts are copied into a two-column MatrixCursor. The write methods
 * change nothing: insert and getType give null, delete and update report zero rows.
 */
package com.android.messaging.datamodel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Telephony;

import com.home.screen.live.HD.wallpaper.CursorFragmentAdapter;
import com.home.screen.live.HD.wallpaper.EmojiUtils;

/**
 * The media of one conversation for the media viewer (BuglePhotoViewActivity): the thread's magic
 * stickers (messages whose text is a "magic://" path), oldest first, in the columns
 * CursorFragmentAdapter reads. Its uri is uriFor(context, thread id).
 */
public class ConversationMediaProvider extends ContentProvider {

    public static Uri uriFor(Context context, String conversationId) {
        return Uri.parse("content://" + context.getPackageName() + ".conversation_media/" + conversationId);
    }

    @Override
    public boolean onCreate() {
        // No setup is needed, because each query opens its own resolver cursor.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every row carries the message body itself as its content uri, and the thumbnail column
        // stays null.
        final MatrixCursor media = new MatrixCursor(new String[]{
                CursorFragmentAdapter.COLUMN_CONTENT_URI, CursorFragmentAdapter.COLUMN_THUMBNAIL_URI});
        try (Cursor messages = getContext().getContentResolver().query(Telephony.Sms.CONTENT_URI,
                new String[]{Telephony.Sms.BODY}, Telephony.Sms.THREAD_ID + " = ?",
                new String[]{uri.getLastPathSegment()}, Telephony.Sms.DATE + " ASC")) {
            // A null resolver cursor leaves the result empty instead of failing.
            while (messages != null && messages.moveToNext()) {
                if (EmojiUtils.getRealPath(messages.getString(0)) != null) {
                    media.addRow(new Object[]{messages.getString(0), null});
                }
            }
        }
        // The returned cursor does not depend on the SMS cursor, which try-with-resources has
        // already closed.
        return media;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
