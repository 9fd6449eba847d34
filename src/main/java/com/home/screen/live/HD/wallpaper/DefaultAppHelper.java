package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.provider.Telephony;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

/**
 * The phone's SMS facts for one subscription (SIM): whether the phone can send SMS at all,
 * whether a SIM is chosen for SMS, and whether this app is the default SMS app.
 */
public class DefaultAppHelper {
    /**
     * The subscription id that stands for "the default one".
     */
    public static final int DEFAULT_SUB_ID = -1;

    private static DefaultAppHelper instance;

    private final Context context;
    /**
     * The subscription this helper was made for (DEFAULT_SUB_ID for the default one).
     */
    private final int subId;

    /**
     * Run for each active subscription.
     */
    public interface Listener {
        void onSubscription(int subId);
    }

    public DefaultAppHelper(Context context, int subId) {
        this.context = context.getApplicationContext();
        this.subId = subId;
    }

    /**
     * The helper for the default subscription.
     */
    public static synchronized DefaultAppHelper getInstance() {
        if (instance == null || instance.context != AppContext.context.getApplicationContext()) {
            instance = new DefaultAppHelper(AppContext.context, DEFAULT_SUB_ID);
        }
        return instance;
    }

    /**
     * Runs the listener once for every active subscription (none when there is no SIM).
     */
    public static void forEachActiveSubscription(Listener listener) {
        List<SubscriptionInfo> subscriptions = activeSubscriptions(AppContext.context);
        if (subscriptions == null) {
            return;
        }
        for (SubscriptionInfo info : subscriptions) {
            listener.onSubscription(info.getSubscriptionId());
        }
    }

    private static List<SubscriptionInfo> activeSubscriptions(Context context) {
        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            return sm != null ? sm.getActiveSubscriptionInfoList() : null;
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted: no subscription can be listed.
            return null;
        }
    }

    /**
     * True when this app is the phone's default SMS app.
     */
    public boolean isDefaultSmsApp() {
        return TextUtils.equals(Telephony.Sms.getDefaultSmsPackage(context), context.getPackageName());
    }

    /**
     * True when the phone can send and receive SMS.
     */
    public boolean isSmsCapable() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.isSmsCapable();
    }

    /**
     * True when at most one SIM is active, or the user has chosen the SIM for SMS.
     */
    public boolean hasPreferredSmsSim() {
        List<SubscriptionInfo> subscriptions = activeSubscriptions(context);
        if (subscriptions == null || subscriptions.size() <= 1) {
            return true;
        }
        return SubscriptionManager.getDefaultSmsSubscriptionId() != SubscriptionManager.INVALID_SUBSCRIPTION_ID;
    }

    /**
     * True when incoming SMS are this app's to store: the phone has SMS and this is the default
     * SMS app.
     */
    public boolean canReceiveSms() {
        return isSmsCapable() && isDefaultSmsApp();
    }
}
