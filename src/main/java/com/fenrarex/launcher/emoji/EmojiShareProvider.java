/*
 * Serves shared files as a normal FileProvider, except that a query asking only for MediaStore's
 * orientation column gets a single row holding 0, a column FileProvider's own query does not
 * offer.
 */
package com.fenrarex.launcher.emoji;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import android.support.v4.content.FileProvider;

public class EmojiShareProvider extends FileProvider {

    // A query for the orientation column alone gets a single row holding 0.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        if (projection != null && projection.length == 1 && MediaStore.Images.ImageColumns.ORIENTATION.equals(projection[0])) {
            cursor = new MatrixCursor(projection, 1);

            ((MatrixCursor) cursor).addRow(new Integer[]{
                    Integer.valueOf(0),
            });
        } else {
            // Every other projection, including null, goes to FileProvider.
            cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return cursor;
    }
}
