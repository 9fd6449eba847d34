package com.home.screen.live.HD.wallpaper;

/**
 * Receives the choices made on the bubble pages.
 */
public interface BubbleListener {
    /**
     * An option of BubbleColorOptionsPage was chosen: 0 sent background, 1 sent text, 2 received
     * background, 3 received text.
     */
    void onBubbleSelected(int index);

    /**
     * A shape was chosen on BubbleStylePage; index is the position in BubbleDrawables.
     */
    void onBubbleStyleSelected(int index);
}
