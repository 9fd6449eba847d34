package com.android.messaging.datamodel.action;

import android.content.ContentUris;
import android.provider.Telephony;

import com.home.screen.live.HD.wallpaper.AppContext;

/**
 * Deletes a conversation: all messages of its thread in the phone's SMS store.
 */
public class DeleteConversationAction {

    public static void deleteConversation(String conversationId, String selfId) {
        AppContext.context.getContentResolver().delete(
                ContentUris.withAppendedId(Telephony.Threads.CONTENT_URI, Long.parseLong(conversationId)),
                null, null);
    }
}
