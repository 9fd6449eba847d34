/*
 * A CursorLoader that also carries a caller-given name, so loaders built from the same query
 * arguments can still be told apart through getName.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

public class NamedCursorLoader extends CursorLoader {
    private final String name;

    public NamedCursorLoader(String name, Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
