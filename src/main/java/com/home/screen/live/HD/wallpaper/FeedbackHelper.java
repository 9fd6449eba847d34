package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.home.sms.messages.emoji.R;

/**
 * Opens the feedback: a message to the app's makers in the user's mail app.
 */
public class FeedbackHelper {

    public static void openFeedback(Activity activity) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.menu_feedback));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(R.string.feedback_no_mail_app);
        }
    }
}
