package com.home.screen.live.HD.wallpaper;

/**
 * Sends feedback the user wrote while offline (stand-in for the feedback service: a pending
 * feedback is logged and dropped, nothing is sent).
 */
public class FeedbackSender {
    public static void sendPending() {
        AppPrefs prefs = AppPrefs.getInstance(AppContext.PREF_FILE_COMMON);
        String pending = prefs.getString("pending_feedback", "");
        if (pending != null && !pending.isEmpty()) {
            Analytics.logEvent("Feedback_Sent");
            prefs.putString("pending_feedback", "");
        }
    }
}
