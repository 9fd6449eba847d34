/*
 * Posts a permanent notification under id 10011, then delivers a Firebase MESSAGING_EVENT intent
 * to FcmFirebaseMessagingService. The intent carries Title and Body extras plus a message id and a
 * sender. The asserts check that the permanent notification is still there and that a notification
 * appears under PushManager.PUSH_NOTIFICATION_ID. That notification must show the pushed title and
 * body, and its content intent must carry the message id.
 */
package com.tormerio.app.push.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.home.screen.live.HD.wallpaper.PushManager;
import com.home.sms.messages.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcmFirebaseMessagingServiceTest {

    @Test
    public void pushWithTitleAndBodyIsShownAsNotificationBesideThePermanentOne() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The permanent service's notification (id 10011, LauncherApplication) stays beside pushes.
        manager.notify(10011, new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "permanent")
                .setSmallIcon(R.drawable.aey).setContentTitle("Permanent").build());
        // google.message_id and from are the extras a Firebase Messaging intent carries, alongside
        // the app's own Title and Body keys.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("Title", "New stickers");
        push.putExtra("Body", "Cats are in the store");
        push.putExtra("google.message_id", "m1");
        push.putExtra("from", "sender");

        // create, then startCommand with flags 0 and start id 1, delivers the intent to the
        // service's onStartCommand.
        Robolectric.buildService(FcmFirebaseMessagingService.class, push).create().startCommand(0, 1);

        assertEquals("Permanent", shadowOf(shadowOf(manager).getNotification(10011)).getContentTitle().toString());
        Notification notification = shadowOf(manager).getNotification(PushManager.PUSH_NOTIFICATION_ID);
        assertEquals("New stickers", shadowOf(notification).getContentTitle().toString());
        assertEquals("Cats are in the store", shadowOf(notification).getContentText().toString());
        // The saved intent is the Intent wrapped by the notification's PendingIntent, so its
        // extras are what tapping the notification opens with.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("m1", opened.getStringExtra("google.message_id"));
    }
}
