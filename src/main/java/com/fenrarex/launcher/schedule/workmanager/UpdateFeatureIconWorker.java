/*
 * When the job runs, stores an icon URL in the feature icon cache for a component given as a
 * package and class name. If "key_worker_name" is present, the unique work with that name is
 * cancelled first, before the input is checked, so the cancel happens even when the job then
 * fails.
 */
package com.fenrarex.launcher.schedule.workmanager;

import android.content.ComponentName;
import android.text.TextUtils;

import androidx.work.Data;

import com.home.screen.live.HD.wallpaper.BaseWorker;
import com.home.screen.live.HD.wallpaper.FeatureIconManager;
import com.home.screen.live.HD.wallpaper.WorkScheduler;

public class UpdateFeatureIconWorker extends BaseWorker {

    @Override
    public Result doWork() {
        Data inputData = getInputData();

        String workName = inputData.getString("key_worker_name");
        if (!TextUtils.isEmpty(workName)) {
            WorkScheduler.getInstance().cancelUniqueWork(workName);
        }

        String featureIconUrl = inputData.getString("feature_Icon_url");
        String featurePackageName = inputData.getString("feature_package_name");
        String featureClassName = inputData.getString("feature_class_name");

        if (TextUtils.isEmpty(featureIconUrl) || TextUtils.isEmpty(featurePackageName) || TextUtils.isEmpty(featureClassName)) {
            return Result.FAILURE;
        }

        // The package and class pair is the cache key, so every job for the same pair saves its
        // URL under the same key.
        ComponentName componentName = new ComponentName(featurePackageName, featureClassName);
        FeatureIconManager.getInstance().getIconCache().saveIconUrl(componentName, featureIconUrl);

        return Result.SUCCESS;
    }
}
