/*
 * Runs as a background job that sends an explicit broadcast to ScheduledNotificationReceiver
 * tagged "job_value_gdpr_notification". The consent check and the notification are left to that
 * receiver, and the job reports success once the broadcast is sent.
 */
package com.fenrarex.launcher.schedule.workmanager;

import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.BaseWorker;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.fenrarex.launcher.schedule.ScheduledNotificationReceiver;

public class GDPRNotificationWorker extends BaseWorker {
    @Override
    public Result doWork() {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, ScheduledNotificationReceiver.class);
        intent.putExtra("job_tag", "job_value_gdpr_notification");
        context.sendBroadcast(intent);
        return Result.SUCCESS;
    }

}
