package com.android.messaging.datamodel.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.UiDispatcher;

import java.util.HashSet;
import java.util.Set;

/**
 * Blocks or unblocks a destination. Blocked destinations are kept in the app's settings: their
 * conversations leave the conversation list and their messages raise no notification.
 */
public class UpdateDestinationBlockedAction {

    private static final String PREFS = "bugle";
    private static final String KEY_BLOCKED = "blocked_destinations";

    public interface UpdateDestinationBlockedActionListener {
        void onUpdateDestinationBlockedAction(boolean success, boolean block, String destination);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the block state of the destination, then tells the listener on the main thread.
     */
    public static void updateDestinationBlocked(final String destination, final boolean blocked,
            final String conversationId, final UpdateDestinationBlockedActionListener listener) {
        final SharedPreferences prefs = prefs(AppContext.context);
        final Set<String> all = new HashSet<>(prefs.getStringSet(KEY_BLOCKED, new HashSet<String>()));
        if (blocked) {
            all.add(destination);
        } else {
            all.remove(destination);
        }
        prefs.edit().putStringSet(KEY_BLOCKED, all).apply();
        // Conversation lists leave out blocked destinations, so they reload.
        AppContext.context.getContentResolver()
                .notifyChange(android.provider.Telephony.Threads.CONTENT_URI, null);
        if (listener != null) {
            UiDispatcher.post(() -> listener.onUpdateDestinationBlockedAction(true, blocked, destination));
        }
    }

    public static boolean isBlocked(Context context, String destination) {
        return destination != null
                && prefs(context).getStringSet(KEY_BLOCKED, new HashSet<String>()).contains(destination);
    }
}
