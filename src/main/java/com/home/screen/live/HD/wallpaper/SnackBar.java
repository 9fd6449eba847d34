package com.home.screen.live.HD.wallpaper;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

/**
 * A snackbar message with an optional action, shown at the bottom of a root view.
 */
public class SnackBar {

    /** An action button of a snackbar: its label and what it runs. */
    public static class Action {
        private final Runnable runnable;
        private final String label;

        private Action(Runnable runnable, String label) {
            this.runnable = runnable;
            this.label = label;
        }

        public static Action create(Runnable runnable, String label) {
            return new Action(runnable, label);
        }

        public Runnable getRunnable() {
            return runnable;
        }

        public String getLabel() {
            return label;
        }
    }

    /** Where the snackbar goes: anchored to a view, or at the bottom of the root when none. */
    public static class Placement {
        private final View anchor;

        private Placement(View anchor) {
            this.anchor = anchor;
        }

        public static Placement anchoredTo(View anchor) {
            return new Placement(anchor);
        }

        public View getAnchor() {
            return anchor;
        }
    }

    /**
     * Shows the message over the root view for the given duration (a Snackbar LENGTH_ value, or
     * null for LENGTH_LONG) and returns the snackbar.
     */
    public static Snackbar show(View rootView, String message, Action action, Integer duration) {
        final Snackbar snackbar = Snackbar.make(rootView, message,
                duration == null ? Snackbar.LENGTH_LONG : duration);
        if (action != null && !TextUtils.isEmpty(action.getLabel())) {
            snackbar.setAction(action.getLabel(), v -> action.getRunnable().run());
        }
        snackbar.show();
        return snackbar;
    }
}
