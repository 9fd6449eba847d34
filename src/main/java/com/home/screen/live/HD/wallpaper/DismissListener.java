package com.home.screen.live.HD.wallpaper;

/**
 * Callbacks of a welcome page or overlay that goes away. onSkip does the bookkeeping of a page the
 * user leaves, onDismiss moves the flow on. The other calls are notices a page may send after
 * those two; by default they do nothing.
 */
public interface DismissListener {

    void onSkip();

    void onDismiss();

    /** Sent when a dismiss animation starts; it is where the skip bookkeeping runs. */
    default void onDismissStart() {
        onSkip();
    }

    default void onDismissed() {
    }

    default void onFinish() {
    }
}
