package com.home.screen.live.HD.wallpaper;

import android.support.v4.app.Fragment;

/**
 * Visibility of the photo viewer's pages, and the viewer's state, which PhotoViewBaseActivity keeps.
 */
public class FragmentUtils {
    /** The viewer is in front and may animate its pages. */
    public static final int STATE_SHOWING = 0;
    /** The viewer is paused. */
    public static final int STATE_PAUSED = 1;

    private static int fragmentState = STATE_PAUSED;

    /**
     * True for the page the user looks at: added, resumed and the pager's current page.
     */
    public static boolean isFragmentVisible(Fragment fragment) {
        return fragment.isAdded() && fragment.isResumed() && fragment.getUserVisibleHint();
    }

    public static int getFragmentState() {
        return fragmentState;
    }

    static void setFragmentState(int state) {
        fragmentState = state;
    }
}
