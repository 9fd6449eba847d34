package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.telephony.SubscriptionManager;

/**
 * Handles a change of the phone's default SMS subscription: the new default becomes the self
 * (sending) subscription the app uses for replies.
 */
public class SubscriptionChangeHandler {

    static final String PREFS = "bugle";
    static final String KEY_DEFAULT_SMS_SUB_ID = "default_sms_subscription_id";

    public static void handleChange() {
        final Context context = AppContext.context;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_DEFAULT_SMS_SUB_ID, SubscriptionManager.getDefaultSmsSubscriptionId())
                .apply();
    }

    /** The self subscription recorded at the last change, or -1 for the phone's default. */
    public static int getDefaultSmsSubscriptionId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_DEFAULT_SMS_SUB_ID, -1);
    }
}
