package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * View lookups typed to what the caller expects, and view positions.
 */
public class ViewUtils {
    public static <T extends View> T findViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity.findViewById(id);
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
