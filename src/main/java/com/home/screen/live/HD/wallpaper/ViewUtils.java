package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * View lookups typed to what the caller expects, and view positions.
 */
public class ViewUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View root, int id) {
        return (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * The view's bounds in screen coordinates.
     */
    public static Rect getViewRectOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
