package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.IntentSender;

/**
 * Pins shortcuts on the home screen; delegates to the support library's ShortcutManagerCompat.
 */
public class ShortcutManagerCompat {

    /** Returns false when the home screen cannot pin shortcuts. */
    public static boolean requestPinShortcut(Context context, ShortcutInfoCompat shortcut, IntentSender callback) {
        return android.support.v4.content.pm.ShortcutManagerCompat.requestPinShortcut(context, shortcut.info, callback);
    }
}
