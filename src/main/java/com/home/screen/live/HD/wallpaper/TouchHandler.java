package com.home.screen.live.HD.wallpaper;

import android.view.MotionEvent;

/**
 * Touch side of a gesture menu: it takes the host's touches and shows the gesture's progress as a
 * spin (started, then completed or stopped).
 */
public interface TouchHandler {
    boolean onTouchEvent(MotionEvent event);

    boolean consumesTouch();

    void startSpin();

    void completeSpin(boolean immediate);

    void stopSpin(boolean immediate);

    void collapse();
}
