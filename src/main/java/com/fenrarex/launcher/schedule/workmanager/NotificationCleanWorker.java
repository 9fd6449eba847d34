/*
 * Runs a deferred job that broadcasts "action_boost_plus_longtime_no_clear" to
 * NotificationReceiver for one notification id taken from the job input. A static map links
 * notification ids to scheduled work UUIDs. Callers register the UUID after scheduling,
 * cancelPendingWork cancels the work and forgets it, and doWork drops its own entry when it runs.
 */
package com.fenrarex.launcher.schedule.workmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.BaseWorker;
import com.home.screen.live.HD.wallpaper.NotificationIntentHelper;
import com.home.screen.live.HD.wallpaper.WorkScheduler;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.fenrarex.launcher.notification.NotificationReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NotificationCleanWorker extends BaseWorker {
    @SuppressLint("UseSparseArrays")
    private static Map<Integer, UUID> pendingWorkIds = Collections.synchronizedMap(new HashMap<>(4));

    @Override
    public Result doWork() {
        int notificationId = getInputData().getInt("data_key_notification_id", -1);
        // -1 is the default for a missing id, so a job without one fails instead of broadcasting.
        if (notificationId == -1) {
            return Result.FAILURE;
        }
        pendingWorkIds.remove(notificationId);
        final Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction("action_boost_plus_longtime_no_clear");
        intent.putExtra("auto_collapse", false);
        intent.putExtra("notification_id", notificationId);
        // The per-id data URI keeps intents for different notifications distinct when intents are
        // compared, since extras take no part in that comparison.
        intent.setData(NotificationIntentHelper.buildDataUri(notificationId));
        context.sendBroadcast(intent);
        return Result.SUCCESS;
    }

    public static void cancelPendingWork(int notificationId) {
        UUID uuid = pendingWorkIds.get(notificationId);
        if (uuid != null) {
            WorkScheduler.getInstance().cancelWork(uuid);
        }
        // The remove runs even when no UUID was found, so the id has no entry afterwards in every
        // case.
        pendingWorkIds.remove(notificationId);
    }

    public static void registerPendingWork(int notificationId, UUID uuid) {
        pendingWorkIds.put(notificationId, uuid);
    }


}
