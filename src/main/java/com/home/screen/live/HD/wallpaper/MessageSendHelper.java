package com.home.screen.live.HD.wallpaper;

import com.android.messaging.receiver.SmsReceiver;

/**
 * Gets the messaging side ready before a message is handed to the send service.
 */
public class MessageSendHelper {

    /**
     * Makes sure the SMS receivers are on, so the thread of a reply keeps receiving.
     */
    public static void prepareSend() {
        SmsReceiver.setReceiversEnabled(AppContext.context, true);
    }
}
