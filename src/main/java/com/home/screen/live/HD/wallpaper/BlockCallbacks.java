/*
 * Listener handed to UpdateDestinationBlockedAction. When the action reports back, it formats a
 * blocked or unblocked message naming the destination and shows it on a SnackBar anchored to the
 * given view, with an Undo action when one was supplied.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.view.View;

import com.android.messaging.datamodel.action.UpdateDestinationBlockedAction;
import com.home.sms.messages.emoji.R;

import java.util.List;

/**
 * Reports the outcome of blocking or unblocking a destination in a snackbar.
 */
public class BlockCallbacks {

    /**
     * Shows "Blocked" or "Unblocked" over the page; with an undo runnable the snackbar offers
     * Undo, which runs it.
     */
    public static class Callback implements UpdateDestinationBlockedAction.UpdateDestinationBlockedActionListener {
        private final Activity activity;
        private final View view;
        private final Runnable undo;
        private final List<ConversationParticipant> interactions;

        public Callback(Activity activity, View view, Runnable undo, List<ConversationParticipant> interactions) {
            this.activity = activity;
            this.view = view;
            this.undo = undo;
            this.interactions = interactions;
        }

        @Override
        public void onUpdateDestinationBlockedAction(boolean success, boolean block, String destination) {
            // A failed update shows nothing, and a missing or finishing activity is skipped, so no
            // string lookup or snackbar is tried on a page that is going away.
            if (!success || activity == null || activity.isFinishing()) {
                return;
            }
            // The destination is passed as the format argument of the chosen string resource.
            final String message = activity.getString(block ? R.string.blocked_toast : R.string.unblocked_toast,
                    destination);
            // With a null undo the action is null, so the snackbar carries only the message.
            final SnackBar.Action action = undo == null ? null
                    : SnackBar.Action.create(undo, activity.getString(R.string.undo));
            SnackBar.show(view, message, action, null);
        }
    }
}
