package com.home.screen.live.HD.wallpaper;

import com.fenrarex.launcher.desktop.minusone.MinusOneMessageView;

/**
 * Minus-one page that passes shown and home events on to its message view. The view may be null,
 * so each call is guarded.
 */
public class MinusOneMessageHolder extends MinusOnePage {
    private MinusOneMessageView messageView;

    public MinusOneMessageHolder(Launcher launcher, MinusOneMessageView minusOneMessageView) {
        super(launcher);
        this.messageView = minusOneMessageView;
    }

    @Override
    public void onShown(boolean shown) {
        super.onShown(shown);
        if (this.messageView != null) {
            this.messageView.onShown(shown);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onHome() {
        super.onHome();
        if (this.messageView != null) {
            this.messageView.onHome();
        }
    }

    @Override
    public void onScrollProgress(float progress) {
        super.onScrollProgress(progress);
    }

    @Override
    public boolean isDefaultEnabled() {
        // This page is never on by default, but it always reports itself as available.
        return false;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
