/*
 * Receives a tip view once it is ready to display.
 */
package com.home.screen.live.HD.wallpaper;

public interface TipsListener {
    void onReady(TipsView view);
}
