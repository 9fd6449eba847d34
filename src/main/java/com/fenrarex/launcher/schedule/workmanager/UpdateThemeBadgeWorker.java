/*
 * Chooses one badge for slot 11 of BadgeManager. The plus-one tile wins over the sell-point tile,
 * and when neither check passes no update is made. The job reports success in every case.
 */
package com.fenrarex.launcher.schedule.workmanager;

import com.home.screen.live.HD.wallpaper.BadgeManager;
import com.home.screen.live.HD.wallpaper.BaseWorker;
import com.home.screen.live.HD.wallpaper.FeatureInfo;
import com.home.screen.live.HD.wallpaper.Badge;
import com.home.screen.live.HD.wallpaper.ThemeBadgeChecker;

public class UpdateThemeBadgeWorker extends BaseWorker {
    @Override
    public Result doWork() {
        Badge newBadge = null;
        if (ThemeBadgeChecker.hasPlusOneBadge()) {
            newBadge = FeatureInfo.createPlusOneTile();
        } else if (ThemeBadgeChecker.hasSellPointBadge()) {
            newBadge = FeatureInfo.createSellPointTile();
        }
        if (newBadge != null) {
            BadgeManager.updateBadge(11, newBadge);
        }
        return Result.SUCCESS;
    }

}
