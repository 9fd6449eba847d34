package com.fenrarex.launcher.desktop;

/**
 * Tracks page slides of a menu page: slides made between begin() and end() are the program's own
 * jumps, the others come from the user.
 */
abstract class SlideStateBase {
    boolean sliding;
    boolean backPending;
    boolean forwardPending;

    void begin() {
        sliding = true;
    }

    void end() {
        sliding = false;
    }

    abstract void onSlideBack();

    abstract void onSlideForward();
}
