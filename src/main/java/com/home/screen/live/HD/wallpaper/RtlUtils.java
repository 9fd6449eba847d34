package com.home.screen.live.HD.wallpaper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

/**
 * UI helpers of the messaging part: toasts, view bounds and positions, the default animation
 * curve.
 */
public class RtlUtils {
    /**
     * The standard "fast out, slow in" curve.
     */
    public static final Interpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

    public static void showToast(int messageId) {
        Toast.makeText(AppContext.context, AppContext.context.getString(messageId), Toast.LENGTH_LONG).show();
    }

    /**
     * The view's measured bounds in window coordinates.
     */
    public static Rect getBoundsInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1],
                location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }

    /**
     * Turns coord (a point in the descendant's coordinates) into the ancestor's coordinates,
     * going up through each parent's position, transformation and scroll.
     *
     * @param includeRootScroll whether the descendant's own scroll is applied too
     * @return the total scale from the descendant to the ancestor
     */
    public static float getLocationInAncestor(View descendant, View ancestor, int[] coord, boolean includeRootScroll) {
        float[] pt = {coord[0], coord[1]};
        float scale = 1f;
        View v = descendant;
        while (v != ancestor && v != null) {
            if (v != descendant || includeRootScroll) {
                pt[0] -= v.getScrollX();
                pt[1] -= v.getScrollY();
            }
            v.getMatrix().mapPoints(pt);
            pt[0] += v.getLeft();
            pt[1] += v.getTop();
            scale *= v.getScaleX();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }
}
