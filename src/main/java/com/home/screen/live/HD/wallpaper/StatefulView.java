package com.home.screen.live.HD.wallpaper;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view provider that can create its view on demand, release it and keep its state in between.
 */
public interface StatefulView {
    View getView(ViewGroup parent);

    View releaseView();

    Parcelable saveState();

    void restoreState(Parcelable state);
}
