package com.android.messaging.datamodel.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.home.screen.live.HD.wallpaper.AppContextHolder;

/**
 * Per-conversation options kept in the app's settings: whether new messages of a conversation
 * raise a notification.
 */
public class UpdateConversationOptionsAction {

    private static final String PREFS = "bugle";
    private static final String KEY_NOTIFICATIONS = "conversation_notifications_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the notification switch of a conversation.
     */
    public static void updateNotificationSetting(String conversationId, boolean enableNotification) {
        prefs(AppContextHolder.getContext()).edit()
                .putBoolean(KEY_NOTIFICATIONS + conversationId, enableNotification).apply();
    }

    public static boolean isNotificationEnabled(Context context, String conversationId) {
        return prefs(context).getBoolean(KEY_NOTIFICATIONS + conversationId, true);
    }
}
