/*
 * Passes an SMS delivery broadcast to SmsReceiver.deliverMessage only when DefaultAppHelper
 * reports that this app can receive SMS. Otherwise the broadcast is dropped without any logging.
 */
package com.android.messaging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.EventLogger;

public final class SmsDeliverReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DefaultAppHelper.getInstance().canReceiveSms()) {
            SmsReceiver.deliverMessage(context, intent);
            // The three analytics events are logged only after delivery returns, so a message
            // skipped by the check above is never counted.
            EventLogger.logEvent("SMS_Received_Default");
            EventLogger.logEvent("SMS_Received", true, new String[]{"type", "sms"});
            AnalysisTracker.logEvent("SMS_Function", "SMS_Analysis", "SMS_Received");
        }
    }
}
