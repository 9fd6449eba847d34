package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.UserManager;
import android.view.ContextThemeWrapper;

import com.home.sms.messages.emoji.R;

/**
 * SmsRestrictionChecker verifies if user can continue running application. Running application
 * can be restricted by eg. android.os.UserManager
 */
public class SmsRestrictionChecker {
    /**
     * Checks if user can continue running application
     *
     * @param activity An activity to attach dialog to it
     * @return true if user can continue to run main activity, else false
     */
    public static boolean canProceed(Context context, Activity activity) {
        // Both calls run on every check, before the restriction test and whatever its outcome.
        Factory.getInstance().clearCache();
        AppComponent.getInstance().release();

        return checkUserRestriction(context, activity);
    }


    /**
     * Shows a blocking dialog and returns false when the current user is restricted by {@link
     * UserManager#DISALLOW_SMS DISALLOW_SMS}. If device does not have SMS capabilities, then the
     * user restriction is ignored.
     */
    private static boolean checkUserRestriction(Context context, Activity activity) {
        // Devices without SMS capability always proceed.
        if (!SmsAppState.isSmsCapable()) {
            return true;
        }
        final UserManager userManager = (UserManager) context.getSystemService(Context
                .USER_SERVICE);
        if (userManager.hasUserRestriction(UserManager.DISALLOW_SMS)) {
            // The dialog cannot be cancelled, and its only button ends the process. false is
            // returned at once, while the dialog is still showing.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.aec)
                    .setCancelable(false)
                    .setNegativeButton(R.string.aeb, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    }).show();
            return false;
        }
        return true;
    }


    /**
     * Returns the activity from the context. Returns null if no activity can be found.
     */
    public static Activity getActivityFromContext(final Context context) {
        // Only one wrapper level is unwrapped. If the base context is not an Activity, the cast
        // throws ClassCastException. Null and other context types give null.
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextThemeWrapper) {
                return (Activity) ((ContextThemeWrapper) context).getBaseContext();
            } else if (context instanceof ProxyContext) {
                return (Activity) ((ProxyContext) context).getBaseContext();
            } else if (context instanceof ShadowContext) {
                return (Activity) ((ShadowContext) context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * Returns true if the activity is finishing or has been destroyed.
     */
    public static boolean isActivityDestroyed(final Activity activity) {
        if (activity != null) {
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17. Below that only isFinishing counts, and a null
            // activity gives false.
            if (Build.VERSION.SDK_INT >= 17) {
                return activity.isDestroyed();
            }
        }
        return false;
    }

}
