package com.home.screen.live.HD.wallpaper;

/**
 * Page positions of the home screen.
 */
public class PageConstants {

    /** The desktop's page: 1 when the minus-one page sits left of it, else 0. */
    public static int getWorkspacePage() {
        return MinusOneEnabler.isMinusOneEnabled() ? 1 : 0;
    }
}
