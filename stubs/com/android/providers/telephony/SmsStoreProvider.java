// Stand-in for the phone's Telephony provider (AOSP TelephonyProvider: SmsProvider and MmsSmsProvider), which the
// Android host owns and Robolectric does not have. A small SQLite store that plays content://sms (with its inbox,
// sent, outbox and draft boxes), content://mms-sms/conversations (the threads, newest first),
// content://mms-sms/threadID (Telephony.Threads.getOrCreateThreadId) and content://mms-sms/canonical-addresses.
// Tests and AppStart register it with SmsStoreProvider.register().
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsStoreProvider extends ContentProvider {

    private static final String DB_NAME = "telephony-stand-in.db";

    private SQLiteOpenHelper helper;

    /** Registers this store under the authorities sms, mms-sms and mms (test and AppStart hosts only). */
    public static void register() {
        try {
            Class<?> robolectric = Class.forName("org.robolectric.Robolectric");
            for (String authority : new String[]{"sms", "mms-sms", "mms"}) {
                robolectric.getMethod("setupContentProvider", Class.class, String.class)
                        .invoke(null, SmsStoreProvider.class, authority);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER,"
                        + " address TEXT, person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0,"
                        + " protocol INTEGER, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER,"
                        + " reply_path_present INTEGER, subject TEXT, body TEXT, service_center TEXT,"
                        + " locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1, error_code INTEGER DEFAULT 0,"
                        + " creator TEXT, seen INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER DEFAULT 0,"
                        + " message_count INTEGER DEFAULT 0, recipient_ids TEXT, snippet TEXT,"
                        + " snippet_cs INTEGER DEFAULT 0, read INTEGER DEFAULT 1, archived INTEGER DEFAULT 0,"
                        + " type INTEGER DEFAULT 0, error INTEGER DEFAULT 0, has_attachment INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The sms type a box uri stands for, or -1 for the whole table. */
    private static int boxType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!"sms".equals(uri.getAuthority()) || segments.isEmpty()) {
            return -1;
        }
        switch (segments.get(0)) {
            case "inbox": return 1;
            case "sent": return 2;
            case "draft": return 3;
            case "outbox": return 4;
            case "failed": return 5;
            case "queued": return 6;
            default: return -1;
        }
    }

    /** The row id at the end of a uri such as content://sms/12 or content://sms/inbox/12, or -1. */
    private static long rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last != null && TextUtils.isDigitsOnly(last)) {
            return Long.parseLong(last);
        }
        return -1;
    }

    private static String and(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b;
        }
        if (TextUtils.isEmpty(b)) {
            return a;
        }
        return "(" + a + ") AND (" + b + ")";
    }

    private static String[] plus(String[] args, String... more) {
        List<String> all = new ArrayList<>();
        if (args != null) {
            for (String arg : args) {
                all.add(arg);
            }
        }
        for (String arg : more) {
            all.add(arg);
        }
        return all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<String> segments = uri.getPathSegments();
        Cursor cursor;
        if ("sms".equals(uri.getAuthority())) {
            String where = selection;
            String[] args = selectionArgs;
            int type = boxType(uri);
            if (type != -1) {
                where = and("type = ?", where);
                args = plus(new String[]{String.valueOf(type)}, args == null ? new String[0] : args);
            }
            if (!segments.isEmpty() && "conversations".equals(segments.get(0))) {
                return queryThreads(db, uri, projection, selection, selectionArgs, sortOrder);
            }
            long id = rowId(uri);
            if (id != -1) {
                where = and(where, "_id = ?");
                args = plus(args, String.valueOf(id));
            }
            cursor = db.query("sms", projection, where, args, null, null,
                    sortOrder == null ? "date DESC" : sortOrder);
        } else if (!segments.isEmpty() && "threadID".equals(segments.get(0))) {
            long threadId = getOrCreateThreadId(db, uri.getQueryParameters("recipient"));
            MatrixCursor matrix = new MatrixCursor(new String[]{"_id"});
            matrix.addRow(new Object[]{threadId});
            cursor = matrix;
        } else if (!segments.isEmpty() && segments.get(0).startsWith("canonical-address")) {
            long id = rowId(uri);
            cursor = db.query("canonical_addresses", projection, id == -1 ? selection : and(selection, "_id = ?"),
                    id == -1 ? selectionArgs : plus(selectionArgs, String.valueOf(id)), null, null, sortOrder);
        } else if (!segments.isEmpty() && "conversations".equals(segments.get(0))) {
            if (segments.size() > 1) {
                // The messages of one thread.
                cursor = db.query("sms", projection, and("thread_id = ?", selection),
                        plus(new String[]{segments.get(1)}, selectionArgs == null ? new String[0] : selectionArgs),
                        null, null, sortOrder == null ? "date ASC" : sortOrder);
            } else {
                // The real mms-sms/conversations uri gives each thread's newest message unless
                // simple=true asks for the threads table; this stub always gives the threads
                // table.
                return queryThreads(db, uri, projection, selection, selectionArgs, sortOrder);
            }
        } else {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private Cursor queryThreads(SQLiteDatabase db, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("threads", projection, selection, selectionArgs, null, null,
                sortOrder == null ? "date DESC" : sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** Finds the thread of exactly these recipients, or creates it with their canonical addresses. */
    private long getOrCreateThreadId(SQLiteDatabase db, List<String> recipients) {
        List<String> ids = new ArrayList<>();
        for (String recipient : recipients) {
            long id;
            try (Cursor c = db.query("canonical_addresses", new String[]{"_id"}, "address = ?",
                    new String[]{recipient}, null, null, null)) {
                if (c.moveToFirst()) {
                    id = c.getLong(0);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("address", recipient);
                    id = db.insert("canonical_addresses", null, values);
                }
            }
            ids.add(String.valueOf(id));
        }
        // Addresses match here only by exact string, and recipient_ids keeps the order the
        // recipients came in, so the same people in another order or number format get a new
        // thread; the real provider compares phone numbers loosely and sorts the ids.
        String recipientIds = TextUtils.join(" ", ids);
        try (Cursor c = db.query("threads", new String[]{"_id"}, "recipient_ids = ?",
                new String[]{recipientIds}, null, null, null)) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put("recipient_ids", recipientIds);
        values.put("date", System.currentTimeMillis());
        return db.insert("threads", null, values);
    }

    /** Brings a thread's count, date, snippet and read state in line with its messages; drops it when empty. */
    private void updateThread(SQLiteDatabase db, long threadId) {
        try (Cursor c = db.query("sms", new String[]{"body", "date"}, "thread_id = ?",
                new String[]{String.valueOf(threadId)}, null, null, "date DESC, _id DESC")) {
            if (!c.moveToFirst()) {
                db.delete("threads", "_id = ?", new String[]{String.valueOf(threadId)});
                return;
            }
            ContentValues values = new ContentValues();
            values.put("message_count", c.getCount());
            values.put("snippet", c.getString(0));
            values.put("date", c.getLong(1));
            long unread = android.database.DatabaseUtils.queryNumEntries(db, "sms",
                    "thread_id = ? AND read = 0", new String[]{String.valueOf(threadId)});
            values.put("read", unread == 0 ? 1 : 0);
            db.update("threads", values, "_id = ?", new String[]{String.valueOf(threadId)});
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initial) {
        if (!"sms".equals(uri.getAuthority())) {
            throw new UnsupportedOperationException("Insert not supported on " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = initial == null ? new ContentValues() : new ContentValues(initial);
        int type = boxType(uri);
        if (type != -1) {
            values.put("type", type);
        } else if (!values.containsKey("type")) {
            values.put("type", 1);
        }
        if (!values.containsKey("date")) {
            values.put("date", System.currentTimeMillis());
        }
        Long threadId = values.getAsLong("thread_id");
        if (threadId == null || threadId <= 0) {
            String address = values.getAsString("address");
            List<String> recipients = new ArrayList<>();
            recipients.add(address == null ? "" : address);
            threadId = getOrCreateThreadId(db, recipients);
            values.put("thread_id", threadId);
        }
        long id = db.insert("sms", null, values);
        updateThread(db, threadId);
        notifyChange();
        return ContentUris.withAppendedId(Uri.parse("content://sms"), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> segments = uri.getPathSegments();
        String where = selection;
        String[] args = selectionArgs;
        if ("mms-sms".equals(uri.getAuthority()) && segments.size() > 1 && "conversations".equals(segments.get(0))) {
            where = and("thread_id = ?", where);
            args = plus(new String[]{segments.get(1)}, args == null ? new String[0] : args);
        } else if ("sms".equals(uri.getAuthority()) && segments.size() > 1 && "conversations".equals(segments.get(0))) {
            where = and("thread_id = ?", where);
            args = plus(new String[]{segments.get(1)}, args == null ? new String[0] : args);
        } else if ("sms".equals(uri.getAuthority())) {
            long id = rowId(uri);
            if (id != -1) {
                where = and(where, "_id = ?");
                args = plus(args, String.valueOf(id));
            }
        } else {
            throw new UnsupportedOperationException("Delete not supported on " + uri);
        }
        List<Long> threads = threadsOf(db, where, args);
        int count = db.delete("sms", where, args);
        for (long threadId : threads) {
            updateThread(db, threadId);
        }
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!"sms".equals(uri.getAuthority())) {
            throw new UnsupportedOperationException("Update not supported on " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = selection;
        String[] args = selectionArgs;
        long id = rowId(uri);
        if (id != -1) {
            where = and(where, "_id = ?");
            args = plus(args, String.valueOf(id));
        }
        List<Long> threads = threadsOf(db, where, args);
        int count = db.update("sms", values, where, args);
        for (long threadId : threads) {
            updateThread(db, threadId);
        }
        notifyChange();
        return count;
    }

    private static List<Long> threadsOf(SQLiteDatabase db, String where, String[] args) {
        List<Long> threads = new ArrayList<>();
        try (Cursor c = db.query(true, "sms", new String[]{"thread_id"}, where, args, null, null, null, null)) {
            while (c.moveToNext()) {
                threads.add(c.getLong(0));
            }
        }
        return threads;
    }

    private void notifyChange() {
        Context context = getContext();
        context.getContentResolver().notifyChange(Uri.parse("content://sms"), null);
        context.getContentResolver().notifyChange(Uri.parse("content://mms-sms/conversations"), null);
    }

    @Override
    public String getType(Uri uri) {
        // The real Telephony provider names the MIME type of sms uris (a dir type for lists, an
        // item type for one message); this stub gives null for every uri.
        return null;
    }
}
