package com.home.screen.live.HD.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenrarex.launcher.LauncherApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitAdsManagerTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void featureLaunchRunsTheGatesAndTheAdStandInHasNoAd() {
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs prefs = AppPrefs.getInstance(app);
        AppPrefs launcherPrefs = AppPrefs.getInstance(AppContext.PREF_FILE_LAUNCHER);
        ExitAdsManager ads = ExitAdsManager.getInstance();
        // The Application's ad set-up (AdInitializer) makes this call.
        ads.initialize(new LauncherApplication());

        // A new user (first launch 1 h ago) is inside the 2 h do-not-disturb window.
        launcherPrefs.putLong("first_launch_time", System.currentTimeMillis() - 60 * MINUTE);
        launchFeature(app, "com.fenrarex.launcher.ACTION_FEATURE_EMOJI");
        assertFalse(ads.isAdReady());

        // Three hours in, the emoji switch is on and no ad was shown today: the ad is readied.
        launcherPrefs.putLong("first_launch_time", System.currentTimeMillis() - 180 * MINUTE);
        prefs.putInt("prefs_interstitial_ad_show_count", 3);
        launchFeature(app, "com.fenrarex.launcher.ACTION_FEATURE_EMOJI");
        assertTrue(ads.isAdReady());
        // The first gate of the day reset the daily counters.
        assertEquals(0, prefs.getInt("prefs_interstitial_ad_show_count", -1));

        // The ad stand-in has none: nothing is shown, the flag is cleared and nothing is counted.
        assertFalse(ads.showInterstitialAd(app, "emoji"));
        assertFalse(ads.isAdReady());
        assertEquals(0, prefs.getInt("prefs_interstitial_ad_show_count", -1));

        // The daily count gate (5) refuses once reached.
        prefs.putInt("prefs_interstitial_ad_show_count", 5);
        launchFeature(app, "com.fenrarex.launcher.ACTION_FEATURE_EMOJI");
        assertFalse(ads.isAdReady());
    }

    private static void launchFeature(Context app, String action) {
        Intent launched = new Intent(action);
        app.sendBroadcast(new Intent("com.android.launcher3.action.LAUNCH").putExtra("intent", launched.toUri(0)),
                "com.fenrarex.launcher.permission.RECEIVE_LAUNCH_BROADCASTS");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
