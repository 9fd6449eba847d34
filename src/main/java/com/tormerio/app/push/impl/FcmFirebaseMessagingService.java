/*
 * Turns each Firebase message into an Intent for PushManager. Data payload pairs, message
 * metadata, a fixed platform value and any notification title and body are all copied into one
 * Bundle. Deletion notices from Firebase are forwarded as well.
 */
package com.tormerio.app.push.impl;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.PushManager;

import java.util.Map;

public class FcmFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            // Every data entry is copied as a string extra under its own key.
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> dataMap = remoteMessage.getData();
                Logger.i("Firebase", dataMap.toString());
                for(String key : dataMap.keySet()){
                    data.putString(key, dataMap.get(key));
                }
            }
            // These metadata keys are written after the data payload, so they replace any payload
            // entries with the same names.
            data.putLong("google.sent_time", remoteMessage.getSentTime());
            data.putInt("google.ttl", remoteMessage.getTtl());
            data.putString("from", remoteMessage.getFrom());
            data.putString("google.message_id", remoteMessage.getMessageId());
            data.putString("platform", "Android");
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Title and Body are added only when the message carries a notification payload. A
            // data-only message has neither key.
            if (notification != null) {
                data.putString("Title", notification.getTitle());
                data.putString("Body", notification.getBody());
            }
            Logger.i("Firebase", "bundle: " + remoteMessage.getNotification());
            intent.putExtras(data);
            PushManager.getInstance().handlePushIntent(intent);
        }
    }

    @Override
    public void onDeletedMessages() {
        PushManager.getInstance().onMessagesDeleted();
    }
}
