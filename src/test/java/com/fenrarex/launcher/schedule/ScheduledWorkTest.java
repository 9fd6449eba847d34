/*
 * Robolectric tests for timed work and push handling: each test schedules work or delivers a push,
 * advances the main looper's fake clock, then checks the shadowed notification manager, the sent
 * broadcasts or the launcher's views. Notifications are posted through post, and pushes go through
 * push, which starts the messaging service the way a message event would. The shared app field is
 * the sandbox application, so every notification, broadcast and started activity a test causes can
 * be read back from its shadows. Time only moves when a test calls idle or idleFor, so each
 * assertion is placed between clock steps to bracket when a job fires.
 */
package com.fenrarex.launcher.schedule;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrarex.launcher.notification.NotificationReceiver;
import com.fenrarex.launcher.notificationcleaner.data.NotificationCleanerProvider;
import com.fenrarex.launcher.schedule.workmanager.NotificationCleanWorker;
import com.home.screen.live.HD.wallpaper.AppContext;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.BadgeManager;
import com.home.screen.live.HD.wallpaper.FeatureIconManager;
import com.home.screen.live.HD.wallpaper.FeatureInfo;
import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.screen.live.HD.wallpaper.PushManager;
import com.home.screen.live.HD.wallpaper.WorkScheduler;
import com.home.sms.messages.emoji.R;
import com.tormerio.app.push.impl.FcmFirebaseMessagingService;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduledWorkTest {

    /**
     * Every helper and assertion reads shadows of this one sandbox application, so what a test
     * posts or broadcasts all lands in one place.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The id also becomes the title suffix, so id 5 is titled n5, and the same id is used later to
     * look the notification up in the shadow manager.
     */
    private void post(int id) {
        notificationManager().notify(id, new NotificationCompat.Builder(app, "test")
                .setSmallIcon(R.drawable.aey).setContentTitle("n" + id).build());
    }

    @Test
    public void cancelledCleanWorkDoesNotRunAndTheOtherRemovesItsNotification() {
        post(5);
        post(6);
        // Both cleans are due in 60 000 ms, and id 5 is cancelled before any fake time passes, so
        // only the job for id 6 should still fire.
        WorkScheduler.getInstance().scheduleNotificationClean(5, 60_000);
        WorkScheduler.getInstance().scheduleNotificationClean(6, 60_000);
        NotificationCleanWorker.cancelPendingWork(5);

        // Two minutes of fake time covers the 60 s delay with margin, and idleFor runs every task
        // that falls due in that window.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMinutes(2));

        List<Integer> broadcastIds = new ArrayList<>();
        // Only broadcasts aimed explicitly at NotificationReceiver are counted, and a missing id
        // extra reads as -1, so a malformed broadcast fails the id check instead of being skipped.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (intent.getComponent() != null && NotificationReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                broadcastIds.add(intent.getIntExtra("notification_id", -1));
            }
        }
        assertEquals(1, broadcastIds.size());
        assertEquals(6, (int) broadcastIds.get(0));
        ShadowNotificationManager shadow = shadowOf(notificationManager());
        // Notification 5 still being present shows the cancel stopped the removal as well as the
        // broadcast.
        assertNotNull(shadow.getNotification(5));
        assertNull(shadow.getNotification(6));
    }

    @Test
    public void withTheCleanerOnAPushLeftAloneIsCleanedAfterAnHour() {
        // The cleaner is switched on before the push so that the push is handled with it enabled.
        NotificationCleanerProvider.setNotificationCleanerEnabled(true);
        push(new Intent().putExtra("Title", "New stickers"));
        // After 59 minutes the push must still be shown, and after 61 minutes it must be gone,
        // which puts the clean-up time between those two points.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertNotNull(shadowOf(notificationManager()).getNotification(PushManager.PUSH_NOTIFICATION_ID));

        shadowOf(app.getMainLooper()).idleFor(Duration.ofMinutes(2));

        assertNull(shadowOf(notificationManager()).getNotification(PushManager.PUSH_NOTIFICATION_ID));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFeatureIconAPushBringsShowsOnTheFeaturesTile() throws Exception {
        // Starting the content server binds a local port, and a BindException means it is already
        // bound within this JVM, so the test goes on and uses that server.
        try {
            ContentServer.start();
        } catch (BindException alreadyServing) {
            // served by another sandbox of this JVM
        }
        push(new Intent().putExtra("FeatureName", "emoji")
                .putExtra("FeatureIconUrl", "http://127.0.0.1:18080/stickers/cats/icon.png"));
        // Idling runs whatever the service posted to the main looper before the launcher is built.
        shadowOf(app.getMainLooper()).idle();

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        ImageView icon = findImage((ViewGroup) launcher.findIconView(FeatureInfo.idForName("emoji")));
        // The served icon is amber (the built-in one is yellow).
        for (int i = 0; i < 200 && centerPixel(icon) != 0xffffb300; i++) {
            shadowOf(app.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The hex string is the failure message, so a mismatch shows which colour was actually
        // drawn.
        assertEquals(Integer.toHexString(centerPixel(icon)), 0xffffb300, centerPixel(icon));
    }

    /**
     * The data intent is given the messaging event action and passed to one start command with
     * flags 0 and start id 1.
     */
    private void push(Intent data) {
        Robolectric.buildService(FcmFirebaseMessagingService.class, data.setAction("com.google.firebase.MESSAGING_EVENT"))
                .create().startCommand(0, 1);
    }

    /**
     * Depth-first search in child order that returns the first ImageView found, even one nested in
     * inner groups, or null if the tree has none.
     */
    private static ImageView findImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ImageView found = child instanceof ImageView ? (ImageView) child
                    : child instanceof ViewGroup ? findImage((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The drawable is given explicit 16x16 bounds because it draws into its bounds, so the result
     * does not depend on the view's layout size; pixel (8, 8) is the centre.
     */
    private static int centerPixel(ImageView icon) {
        Drawable drawable = icon.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    @Test
    public void gdprNotificationIsPostedADayAfterStartWhenNotAgreed() {
        // With the consent never agreed, notification 10010 must be absent at 23 hours and present
        // by 25, which brackets the one-day delay.
        WorkScheduler.getInstance().scheduleWork();
        shadowOf(app.getMainLooper()).idleFor(Duration.ofHours(23));
        assertNull(shadowOf(notificationManager()).getNotification(10010));

        shadowOf(app.getMainLooper()).idleFor(Duration.ofHours(2));

        Notification notification = shadowOf(notificationManager()).getNotification(10010);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.cr6), shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void broadcastWorkNeedsAResolvableReceiver() {
        // The first call has no receiver and the second names a class that does not exist; only
        // the third, due in 1000 ms, should produce a broadcast within the 2 s that follow.
        WorkScheduler.getInstance().scheduleBroadcast(null, "action_gdpr", 0);
        WorkScheduler.getInstance().scheduleBroadcast("no.such.Receiver", "action_gdpr", 0);
        WorkScheduler.getInstance().scheduleBroadcast(NotificationReceiver.class.getName(), "action_gdpr", 1000);
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Exactly one broadcast is expected, which shows the two calls without a valid receiver
        // sent nothing at all.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("action_gdpr", sent.get(0).getAction());
        // The receiver opened the app for the GDPR action.
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void featureIconIsSavedAndThemeBadgeRefreshedLater() {
        ComponentName emoji = new ComponentName("feature", "emoji");
        // The second update has an empty class name and the URL u, and the check at 185 expects it
        // to leave no cached URL.
        WorkScheduler.getInstance().scheduleFeatureIconUpdate("icon_emoji", emoji, "http://127.0.0.1:18080/icon.png", 1000);
        WorkScheduler.getInstance().scheduleFeatureIconUpdate("icon_theme", new ComponentName("feature", ""), "u", 1000);
        // The new-themes flag is set before scheduleWork, so that the work it starts finds the
        // flag already set.
        AppPrefs.getInstance(AppContext.context).putBoolean("pref_theme_store_has_new_themes", true);
        WorkScheduler.getInstance().scheduleWork();

        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("http://127.0.0.1:18080/icon.png", FeatureIconManager.getInstance().getIconCache().getIconUrl(emoji));
        assertNull(FeatureIconManager.getInstance().getIconCache().getIconUrl(new ComponentName("feature", "")));
        // Badge 11 is still unset after 2 s and must read +1 after a further 7 hours, so the
        // refresh is delayed well beyond the icon update.
        assertNull(BadgeManager.getBadge(11));

        shadowOf(app.getMainLooper()).idleFor(Duration.ofHours(7));
        assertEquals("+1", BadgeManager.getBadge(11).getText());
    }
}
