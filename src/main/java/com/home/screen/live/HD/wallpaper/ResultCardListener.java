package com.home.screen.live.HD.wallpaper;

/**
 * Told when a result card is clicked.
 */
public interface ResultCardListener {

    void onCardClick(ResultItem item);
}
