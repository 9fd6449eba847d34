/*
 * Base class for welcome screens. The factory attaches a host, subclasses implement the lifecycle
 * and navigation callbacks, and progress is persisted in AppPrefs so a screen can resume.
 * saveCheckPoint and getCheckPoint share the welcome_check_point key, while the loading flag uses
 * seen_loading.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Intent;

public abstract class WelcomeScreen {

    /**
     * Null until attachHost runs; subclasses reach the launcher through it.
     */
    public WelcomeHost host;

    public void attachHost(WelcomeHost host) {
        this.host = host;
    }

    public abstract void onVisibilityChanged(boolean visible);

    /**
     * Returns true when the stored checkpoint equals 2 or the app is not the default home. For
     * example, checkpoint 0 on the default home returns false.
     */
    public static boolean isWelcomeNeeded() {
        int steps = getCheckPoint();
        return steps == 2 || !DefaultHomeChecker.isDefaultHome();
    }

    public abstract boolean canProceed();

    public abstract void onPause();

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Resumes at the persisted step, which is 0 if no step was ever saved.
     */
    public final void restoreCheckPoint() {
        int steps = getCheckPoint();
        goToStep(steps);
    }

    public abstract void goToStep(int checkPoint);

    /**
     * Does nothing by default; subclasses that request permissions override it.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public abstract boolean canGoBack();

    public abstract void onBackPressed();

    public abstract void onLoadingDone();

    protected boolean hasSeenLoading() {
        // Defaults to false until markLoadingSeen stores true under the same key.
        return AppPrefs.getInstance(AppContext.context).getBoolean("seen_loading", false);
    }

    protected void markLoadingSeen() {
        AppPrefs.getInstance(AppContext.context).putBoolean("seen_loading", true);
    }

    public final void saveCheckPoint(int checkPoint) {
        AppPrefs.getInstance(AppContext.context).putInt("welcome_check_point", checkPoint);
    }

    protected static final int getCheckPoint() {
        return AppPrefs.getInstance(AppContext.context).getInt("welcome_check_point", 0);
    }
}
