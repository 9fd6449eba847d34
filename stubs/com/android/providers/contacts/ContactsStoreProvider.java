// Stand-in for the phone's Contacts provider (AOSP ContactsProvider2), which the Android host owns and Robolectric
// does not have. A small SQLite store of phone numbers that plays content://com.android.contacts/data/phones
// (ContactsContract.CommonDataKinds.Phone.CONTENT_URI): query and insert, one row per number with the contact's
// name, number type and label, lookup key and photo. Tests and AppStart register it with ContactsStoreProvider.register().
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsStoreProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    /** Registers this store under the authority com.android.contacts (test and AppStart hosts only). */
    public static void register() {
        try {
            Class.forName("org.robolectric.Robolectric").getMethod("setupContentProvider", Class.class, String.class)
                    .invoke(null, ContactsStoreProvider.class, ContactsContract.AUTHORITY);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "contacts-stand-in.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " display_name TEXT, data1 TEXT, data2 INTEGER DEFAULT 2, data3 TEXT, lookup TEXT,"
                        + " photo_thumb_uri TEXT, mimetype TEXT DEFAULT 'vnd.android.cursor.item/phone_v2')");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static boolean isPhones(Uri uri) {
        return uri.getPathSegments().size() >= 2 && "data".equals(uri.getPathSegments().get(0))
                && "phones".equals(uri.getPathSegments().get(1));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isPhones(uri)) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // Unlike the real provider, a data/phones/<id> uri is not narrowed to that row here.
        String where = selection;
        String[] args = selectionArgs;
        // Filter uris match the text as a plain substring of name or number and drop the caller's
        // selection; the real provider matches names by prefix and numbers by their normalized
        // form.
        if (uri.getPathSegments().size() > 3 && "filter".equals(uri.getPathSegments().get(2))) {
            where = "display_name LIKE ? OR data1 LIKE ?";
            final String like = "%" + uri.getLastPathSegment() + "%";
            args = new String[]{like, like};
        }
        final Cursor cursor = helper.getReadableDatabase().query("phones", projection, where, args, null, null,
                sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!isPhones(uri)) {
            throw new UnsupportedOperationException("Insert not supported on " + uri);
        }
        final long id = helper.getWritableDatabase().insert("phones", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported on " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported on " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // The real provider gives the phones MIME type here; this stub gives null.
        return null;
    }
}
