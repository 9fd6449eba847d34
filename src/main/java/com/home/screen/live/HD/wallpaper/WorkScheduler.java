package com.home.screen.live.HD.wallpaper;

import android.content.ComponentName;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenrarex.launcher.schedule.workmanager.GDPRNotificationWorker;
import com.fenrarex.launcher.schedule.workmanager.NotificationCleanWorker;
import com.fenrarex.launcher.schedule.workmanager.SimpleBroadcastWorker;
import com.fenrarex.launcher.schedule.workmanager.UpdateFeatureIconWorker;
import com.fenrarex.launcher.schedule.workmanager.UpdateThemeBadgeDelayWorker;
import com.fenrarex.launcher.schedule.workmanager.UpdateThemeBadgeWorker;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Enqueues, delays and cancels the app's workers through WorkManager.
 */
public class WorkScheduler {

    private static final String WORK_GDPR_NOTIFICATION = "work_gdpr_notification";
    private static final String WORK_THEME_BADGE = "work_theme_badge";
    private static final String WORK_THEME_BADGE_DELAY = "work_theme_badge_delay";

    /** The GDPR notification comes one day after the app starts, if the user has not agreed by then. */
    private static final long GDPR_NOTIFICATION_DELAY_HOURS = 24;
    /** The theme badge is checked again some hours after start. */
    private static final long THEME_BADGE_DELAY_HOURS = 6;

    private static WorkScheduler sInstance;

    private final WorkManager workManager;

    private WorkScheduler() {
        workManager = WorkManager.getInstance();
    }

    public static synchronized WorkScheduler getInstance() {
        if (sInstance == null) {
            sInstance = new WorkScheduler();
        }
        return sInstance;
    }

    /**
     * Schedules the work of each app start: the GDPR notification and the delayed theme badge refresh.
     */
    public void scheduleWork() {
        workManager.enqueueUniqueWork(WORK_GDPR_NOTIFICATION, ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(GDPRNotificationWorker.class)
                        .setInitialDelay(GDPR_NOTIFICATION_DELAY_HOURS, TimeUnit.HOURS)
                        .build());
        workManager.enqueueUniqueWork(WORK_THEME_BADGE_DELAY, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(UpdateThemeBadgeDelayWorker.class)
                        .setInitialDelay(THEME_BADGE_DELAY_HOURS, TimeUnit.HOURS)
                        .build());
    }

    /** Runs the theme badge check now. */
    public void refreshThemeBadge() {
        workManager.enqueueUniqueWork(WORK_THEME_BADGE, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(UpdateThemeBadgeWorker.class).build());
    }

    /**
     * Broadcasts to NotificationReceiver for the notification id after the delay; the work can be cancelled
     * through NotificationCleanWorker.cancelPendingWork(id).
     */
    public UUID scheduleNotificationClean(int notificationId, long delayMillis) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationCleanWorker.class)
                .setInputData(new Data.Builder().putInt("data_key_notification_id", notificationId).build())
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build();
        NotificationCleanWorker.registerPendingWork(notificationId, request.getId());
        workManager.enqueue(request);
        return request.getId();
    }

    /** Sends the action to the receiver class after the delay. */
    public UUID scheduleBroadcast(String receiverClassName, String action, long delayMillis) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SimpleBroadcastWorker.class)
                .setInputData(new Data.Builder()
                        .putString("data_key_name", receiverClassName)
                        .putString("data_key_action", action)
                        .build())
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build();
        workManager.enqueue(request);
        return request.getId();
    }

    /** Saves the feature icon URL after the delay, as unique work named workName. */
    public UUID scheduleFeatureIconUpdate(String workName, ComponentName component, String iconUrl, long delayMillis) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateFeatureIconWorker.class)
                .setInputData(new Data.Builder()
                        .putString("key_worker_name", workName)
                        .putString("feature_Icon_url", iconUrl)
                        .putString("feature_package_name", component.getPackageName())
                        .putString("feature_class_name", component.getClassName())
                        .build())
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build();
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request);
        return request.getId();
    }

    public void cancelWork(UUID id) {
        workManager.cancelWorkById(id);
    }

    public void cancelUniqueWork(String name) {
        workManager.cancelUniqueWork(name);
    }
}
