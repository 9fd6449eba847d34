package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import java.util.List;

/**
 * UI helpers of the messaging part: toasts, snackbars, the add-contact screen, view bounds and
 * positions, the default animation curve.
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
     * Shows the message in a snackbar over the parent view, with an action button when a runnable
     * is given.
     *
     * @param runnableLabel string resource of the action button
     * @param interactions  the views the snackbar moves along with, or null
     */
    public static void showSnackbar(Context context, View parentView, String message, Runnable runnable,
            int runnableLabel, List<?> interactions) {
        SnackBar.Action action = runnable == null ? null
                : SnackBar.Action.create(runnable, context.getString(runnableLabel));
        SnackBar.show(parentView, message, action, null);
    }

    /**
     * Shows the message in a snackbar over the parent view with the given action.
     *
     * @param interactions the views the snackbar moves along with, or null
     * @param placement    where the snackbar goes, or null for the bottom of the parent view
     */
    public static void showSnackbar(Context context, View parentView, String message, SnackBar.Action action,
            List<?> interactions, SnackBar.Placement placement) {
        SnackBar.show(parentView, message, action, null);
    }

    /**
     * Opens the contacts app to add the number to a new or existing contact.
     */
    public static void showAddContact(Activity activity, ContactDetails details) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, details.destination);
        ActivityLauncher.launch(activity, intent);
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
