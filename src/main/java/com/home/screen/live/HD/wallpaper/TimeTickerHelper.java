package com.home.screen.live.HD.wallpaper;

/**
 * Keeps the time-length trackers current: each minute it adds the elapsed time of the open page.
 */
public class TimeTickerHelper extends TimeTickerTask {

    @Override
    public void onTick() {
        TimeLengthTracker.update();
    }
}
