/*
 * Runs as a delayed job whose only step is asking WorkScheduler to refresh the theme badge; it
 * always succeeds.
 */
package com.fenrarex.launcher.schedule.workmanager;

import com.home.screen.live.HD.wallpaper.BaseWorker;
import com.home.screen.live.HD.wallpaper.WorkScheduler;

public class UpdateThemeBadgeDelayWorker extends BaseWorker {
    @Override
    public Result doWork() {
        WorkScheduler.getInstance().refreshThemeBadge();
        return Result.SUCCESS;
    }

}
