package com.home.screen.live.HD.wallpaper;

import android.os.Parcelable;

/**
 * A view that can save its own state and restore it onto a new instance.
 */
public interface SavableView {
    Parcelable saveViewState();

    void restoreViewState(Parcelable state);
}
