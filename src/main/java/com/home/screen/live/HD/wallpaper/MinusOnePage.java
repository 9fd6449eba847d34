package com.home.screen.live.HD.wallpaper;

/**
 * A page of the launcher's minus-one screen. The launcher tells it when it is shown, scrolled,
 * refreshed and when Home is pressed.
 */
public abstract class MinusOnePage {

    protected final Launcher launcher;

    public MinusOnePage(Launcher launcher) {
        this.launcher = launcher;
    }

    public Launcher getLauncher() {
        return launcher;
    }

    /** The page came into view; fromUser is true when the user swiped to it. */
    public void onShown(boolean fromUser) {
    }

    public abstract void onRefresh();

    public void onHome() {
    }

    /** 0 when the page is off screen, 1 when it fills the screen. */
    public void onScrollProgress(float progress) {
    }

    public abstract boolean isDefaultEnabled();

    public abstract boolean isAvailable();
}
