package com.android.messaging.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.home.screen.live.HD.wallpaper.ToastUtils;
import com.home.sms.messages.emoji.R;

/**
 * The feedback screen (drawer item "Feedback", and a rating below five stars): a text field that
 * scrolls on its own inside the scrolling page, and Send, which hands the text to the user's mail
 * app.
 */
public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        final InsideScrollableScrollView scroll = findViewById(R.id.feedback_scroll);
        final EditText input = findViewById(R.id.feedback_input);
        input.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> scroll.setScrollableDescendant(input));
        findViewById(R.id.feedback_send).setOnClickListener(v -> {
            final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.menu_feedback));
            intent.putExtra(Intent.EXTRA_TEXT, input.getText().toString());
            try {
                startActivity(intent);
                finish();
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(R.string.feedback_no_mail_app);
            }
        });
    }
}
