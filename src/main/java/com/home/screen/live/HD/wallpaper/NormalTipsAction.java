package com.home.screen.live.HD.wallpaper;

/**
 * Shows a content card as soon as it is ready.
 */
public class NormalTipsAction implements TipsListener {

    @Override
    public void onReady(TipsView view) {
        view.show(this, null);
    }
}
