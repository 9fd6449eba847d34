/*
 * Exposes the catalog's added-collection flags to other components through call() alone; query,
 * insert, update, delete and getType return null or 0. A "read" returns an "added" boolean taken
 * from BannerCatalog, and a "write" marks the given name as added there.
 */
package com.fenrarex.launcher.emoji;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.home.screen.live.HD.wallpaper.BannerCatalog;

/**
 * Answers "read" and "write" calls for the added collection state.
 */

public class EmojiAddedProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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

    /**
     * Returns a new Bundle each time; after "write" or an unrecognised method it stays empty, so
     * only a "read" result carries "added".
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case "read": {
                // "read" looks for the whole name in the comma-separated "added" string.
                // A null or empty name always reads as not added.
                if (TextUtils.isEmpty(arg)) {
                    result.putBoolean("added", false);
                } else {
                    result.putBoolean("added", BannerCatalog.isAdded(arg));
                }
                break;
            }

            case "write": {
                // A null or empty name is ignored, so no blank entry is marked.
                if (!TextUtils.isEmpty(arg)) {
                    BannerCatalog.markAdded(arg);
                }
                break;
            }
        }
        return result;
    }
}
