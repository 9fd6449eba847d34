/*
 * Declares what a welcome screen needs from its launcher host: view and container lookup, page
 * navigation, adding and removing overlays, interactivity and visibility toggles, and desktop
 * preparation and reset.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface WelcomeHost {

    View getOverlayView();

    int getCurrentPage();

    <T extends View> T findViewById(int id);

    Context getContext();

    void scrollToPage(int page, boolean animate, Runnable callback);

    void setInteractive(boolean interactive);

    void onWelcomeFinished();

    void addWelcomeOverlay(View overlay);

    void removeWelcomeOverlay(View overlay);

    void showWelcome();

    void hideWelcome();

    ViewGroup getContainer();

    /**
     * By default, finishing the welcome only reports completion through onWelcomeFinished;
     * implementers may override it.
     */
    default void finishWelcome() {
        onWelcomeFinished();
    }

    View findSmartFolderView();

    View findIconView(int featureId);

    int getPageCount();

    void setHomeVisible(boolean visible);

    void prepareDesktop();

    void resetDesktopState();
}
