/*
 * Extends ResultCardListener with two hooks that receive a card's root View.
 */
package com.home.screen.live.HD.wallpaper;

import android.view.View;

public interface CardViewCallbacks extends ResultCardListener {

    void bindViews(View view);

    void onViewCreated(View view);
}
