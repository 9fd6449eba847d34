/*
 * Checks SMS capability, the preferred SIM and default-app status. When only the default-app check
 * fails, it stores the caller's runnable and either launches the change-default-SMS-app screen at
 * once or shows a snackbar whose action launches it. That screen starts for a result with request
 * code 1. onDialogResult then runs the stored or passed runnable on RESULT_OK and clears it. The
 * pending runnable and the launcher are per-instance state, so the same instance must receive the
 * result.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.home.sms.messages.emoji.R;

/**
 * This class handles default SMS app related actions.
 */
public class SmsActionHandler {

    private Runnable pendingAction;
    private ActivityLauncher launcher;

    /**
     * Warns about a missing SMS condition and, when the app is not the default SMS app,
     * prompts the user to change it. The unsatisfied conditions are always logged.
     *
     * @param promptAction selects the prompt message
     */
    public void performAction(boolean promptAction, Runnable action, View buttonView,
            View rootView, Activity activity, Fragment fragment) {
        final DefaultAppHelper defaultAppHelper = DefaultAppHelper.getInstance();
        final boolean isSmsCapable = defaultAppHelper.isSmsCapable();
        final boolean hasPreferredSim = defaultAppHelper.hasPreferredSmsSim();
        final boolean isDefaultSmsApp = defaultAppHelper.isDefaultSmsApp();

        // Only the first failing check shows a toast or prompt. For example, a device with no
        // preferred SIM that is also not the default app gets just the SIM toast.
        if (!isSmsCapable) {
            RtlUtils.showToast(R.string.alq);
        } else if (!hasPreferredSim) {
            RtlUtils.showToast(R.string.a_1);
        } else if (!isDefaultSmsApp) {
            // Not the default SMS app yet. Ask to change it.
            launcher = new ActivityLauncher(activity, fragment);
            showConfirmation(promptAction, action, buttonView, rootView, activity);
        }
        Logger.w("MessagingApp", "Unsatisfied action condition: " +
                "isSmsCapable=" + isSmsCapable + ", hasPreferredSmsSim=" + hasPreferredSim +
                ", isDefaultSmsApp=" + isDefaultSmsApp);
    }

    private void showConfirmation(boolean promptAction, Runnable action,
            View buttonView, View rootView, Activity activity) {
        if (buttonView != null) {
            ImeUtils.hideKeyboard(activity, buttonView);
        }
        // Now we're waiting on user's input. Remember the runnable.
        pendingAction = action;
        // Without a root view there is nothing to show the snackbar in, so the change-default
        // screen launches straight away.
        if (rootView == null) {
            launcher.run();
        } else {
            RtlUtils.showSnackbar(activity, rootView,
                    activity.getString(promptAction ? R.string.ae_ : R.string.ae9),
                    SnackBar.Action.create(launcher, activity.getString(R.string.aea)),
                    null,
                    SnackBar.Placement.anchoredTo(buttonView));
        }
    }

    public void onDialogResult(int requestCode, int resultCode, Runnable action) {
        // At most one runnable may be supplied, either the pending one or the argument.
        Preconditions.checkArgument(pendingAction == null || action == null);
        if (action == null) {
            action = pendingAction;
        }

        // Other request codes leave pendingAction alone. For code 1 it is cleared whatever the
        // result, so a cancelled prompt discards the action.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (action != null) {
                    action.run();
                } else {
                    RtlUtils.showToast(R.string.anf);
                }
            }
            pendingAction = null;
        }
    }

    class ActivityLauncher implements Runnable {
        private final Activity activity;
        private final Fragment fragment;

        public ActivityLauncher(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void run() {
            try {
                final Intent changeDefaultAppIntent =
                        DefaultSmsHelper.getInstance().getSetDefaultIntent(activity);

                // Starting through the fragment delivers the result to the fragment; otherwise it
                // goes to the activity.
                if (fragment != null) {
                    fragment.startActivityForResult(changeDefaultAppIntent, 1);
                } else {
                    activity.startActivityForResult(changeDefaultAppIntent, 1);
                }
            } catch (ActivityNotFoundException ex) {
                Logger.e("MessagingApp", "Couldn't find activity:", ex);
                RtlUtils.showToast(R.string.gj);
            }
        }
    }
}
