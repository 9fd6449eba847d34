package com.fenrarex.launcher.resultpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.home.screen.live.HD.wallpaper.BatterySaverState;
import com.home.screen.live.HD.wallpaper.BoostState;
import com.home.screen.live.HD.wallpaper.CpuCoolerState;
import com.home.screen.live.HD.wallpaper.JunkCleanManager;
import com.home.screen.live.HD.wallpaper.Logger;
import com.home.screen.live.HD.wallpaper.TipStore;
import com.tormerio.device.clean.memory.HSAppMemory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone cleaners the desktop opens (junk cleaner, CPU cooler, battery saver, Boost+): it runs
 * the clean on what the device reports, then opens the clean result page. The junk cleaner empties
 * the app's cache folders and reports the bytes freed; the others close the other apps running in
 * the background.
 */
public class CleanActivity extends Activity {

    private static final String TAG = "CleanActivity";

    public static final String ACTION_JUNK_CLEANER = "com.fenrarex.launcher.ACTION_FEATURE_JUNK_CLEANER";
    public static final String ACTION_CPU_COOLER = "com.fenrarex.launcher.ACTION_FEATURE_CPU_COOLER";
    public static final String ACTION_BATTERY = "com.fenrarex.launcher.ACTION_FEATURE_BATTERY";
    public static final String ACTION_BOOST_PLUS = "com.fenrarex.launcher.ACTION_FEATURE_BOOST_PLUS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (ACTION_JUNK_CLEANER.equals(action)) {
            long freed = deleteContents(getCacheDir()) + deleteContents(getExternalCacheDir());
            Logger.d(TAG, "junk clean freed " + freed + " bytes");
            JunkCleanManager.getInstance().onCleaned(freed);
        } else {
            List<HSAppMemory> running = scanRunningApps(this);
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (HSAppMemory app : running) {
                activityManager.killBackgroundProcesses(app.getPackageName());
            }
            Logger.d(TAG, action + " closed " + running.size() + " app(s)");
            JunkCleanManager.recordFunctionRun(ACTION_CPU_COOLER.equals(action) ? CpuCoolerState.PREF_LAST_TIME
                    : ACTION_BATTERY.equals(action) ? BatterySaverState.PREF_LAST_TIME : BoostState.PREF_LAST_TIME);
        }
        // Junk, battery and Boost+ cleans count as boosts for the rating prompt; the CPU cooler does not.
        ResultPageActivity.start(this, null, ACTION_BOOST_PLUS.equals(action) ? TipStore.Tip.BOOSTPLUS
                : ACTION_CPU_COOLER.equals(action) ? null : TipStore.Tip.BOOST);
        finish();
    }

    /**
     * The other apps running on the device, as the device SDK reports them.
     */
    public static List<HSAppMemory> scanRunningApps(Context context) {
        List<HSAppMemory> result = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String packageName : process.pkgList) {
                    if (!packageName.equals(context.getPackageName())) {
                        result.add(new HSAppMemory(packageName));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Deletes everything inside the folder and returns the bytes freed.
     */
    private static long deleteContents(File dir) {
        long freed = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                freed += deleteContents(child);
                child.delete();
            } else {
                long length = child.length();
                if (child.delete()) {
                    freed += length;
                }
            }
        }
        return freed;
    }
}
