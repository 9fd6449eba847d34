package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.Intent;

import com.android.messaging.feedback.FeedbackActivity;

/**
 * Opens the feedback screen, where the user writes a message to the app's makers.
 */
public class FeedbackHelper {

    public static void openFeedback(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
