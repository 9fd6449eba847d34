/*
 * A welcome screen that does nothing: every callback is empty, and all three boolean queries
 * return false, so it handles no result and allows neither forward nor back moves.
 */
package com.fenrarex.launcher.welcome;

import android.content.Intent;

import com.home.screen.live.HD.wallpaper.WelcomeScreen;

public class TrivialWelcome extends WelcomeScreen {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean canProceed() {
        return false;
    }

    public boolean canGoBack() {
        return false;
    }

    public void onLoadingDone() {
    }

    public void onVisibilityChanged(boolean show) {
    }

    public void onBackPressed() {
    }

    public void onPause() {
    }

    public void goToStep(int step) {
    }
}
