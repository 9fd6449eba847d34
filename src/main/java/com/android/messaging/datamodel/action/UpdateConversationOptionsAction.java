package com.android.messaging.datamodel.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.home.screen.live.HD.wallpaper.AppContext;

/**
 * Per-conversation options kept in the app's settings: whether a conversation is muted, so its
 * new messages raise no notification.
 */
public class UpdateConversationOptionsAction {

    private static final String PREFS = "bugle";
    private static final String KEY_MUTED = "conversation_muted_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the mute switch of a conversation: true mutes it, false lets it notify again.
     */
    public static void updateNotificationSetting(String conversationId, boolean muted) {
        prefs(AppContext.context).edit().putBoolean(KEY_MUTED + conversationId, muted).apply();
    }

    public static boolean isNotificationEnabled(Context context, String conversationId) {
        return !prefs(context).getBoolean(KEY_MUTED + conversationId, false);
    }
}
