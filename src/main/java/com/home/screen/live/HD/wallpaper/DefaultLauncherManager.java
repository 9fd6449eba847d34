package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.fenrarex.launcher.wizard.SetAsDefaultWizardActivity;

/**
 * The set-as-default-launcher flow: whether the result page should offer it, and the system
 * screen that makes this app the home app.
 */
public class DefaultLauncherManager {
    private static final String TAG = "DefaultLauncherManager";
    private static final String KEY_SHOW_COUNT = "PREFS_SET_AS_DEFAULT_SHOW_LIFE_COUNT";
    /**
     * The result page offers the set-as-default guide at most this many times.
     */
    private static final int MAX_GUIDE_SHOWS = 3;
    private static final DefaultLauncherManager INSTANCE = new DefaultLauncherManager();

    /**
     * Where a set-as-default request came from.
     */
    public enum RequestSource {
        OPENING, RESULT_PAGE, SET_AS_HOME_ALERT
    }

    private RequestSource requestSource = RequestSource.OPENING;

    public static DefaultLauncherManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when the system has its own set-default dialog (the home role, Android 10 on).
     */
    public static boolean hasSetDefaultFL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * The welcome pages use the dark style.
     */
    public static boolean isWhiteTheme() {
        return false;
    }

    /**
     * The welcome's set-as-default page animates its guide.
     */
    public static boolean isAnimationEnabled() {
        return true;
    }

    /**
     * Records where the request comes from, then runs it (a Launcher.SetDefaultTask).
     */
    public void setDefault(Runnable task, RequestSource source) {
        requestSource = source;
        task.run();
    }

    public RequestSource getRequestSource() {
        return requestSource;
    }

    /**
     * True while this app is not the home app and the guide has been shown fewer than
     * MAX_GUIDE_SHOWS times.
     */
    public boolean shouldShowGuide() {
        return !DefaultHomeChecker.isDefaultHome()
                && AppPrefs.getInstance(AppContext.PREFS_SET_AS_DEFAULT).getInt(KEY_SHOW_COUNT, 0) < MAX_GUIDE_SHOWS;
    }

    /**
     * Counts one showing of the guide.
     */
    public void logGuideShown() {
        AppPrefs.getInstance(AppContext.PREFS_SET_AS_DEFAULT).incrementAndGet(KEY_SHOW_COUNT);
    }

    /**
     * Opens the system screen that makes this app the home app; the result comes back to the
     * activity with the request code.
     */
    public void requestSetDefault(Activity activity, RequestSource source, int requestCode, boolean showGuide, boolean fromUser) {
        Logger.d(TAG, "requestSetDefault from " + source + ", guide " + showGuide + ", user " + fromUser);
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME)) {
                intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
            }
        }
        if (intent == null) {
            intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "No screen to set the home app: " + e);
            return;
        }
        if (showGuide) {
            // The guide goes over the system screen.
            activity.startActivity(new Intent(activity, SetAsDefaultWizardActivity.class));
        }
    }
}
