/*
 * Wires the feedback card's controls once its children are inflated. Send trims the typed text and
 * logs it only when something is left. Send and close both go through the base close(), which runs
 * the dismiss listener at most once.
 */
package com.fenrarex.launcher.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.sms.messages.emoji.R;

/**
 * Feedback page: a text box with send and close buttons. Sending records the text; either ends
 * the page.
 */
public class FeedBackOverlay extends RatingOverlay {
    private EditText input;

    public FeedBackOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up here because the children exist only after inflation.
        input = findViewById(R.id.welcome_feedback_input);
        findViewById(R.id.welcome_feedback_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Whitespace-only input such as "  " trims to empty, so nothing is logged, but the
            // page still closes.
            if (!text.isEmpty()) {
                Analytics.logEvent("Opening_Feedback_Sent", true, new String[]{"content", text});
            }
            close();
        });
        findViewById(R.id.welcome_feedback_close).setOnClickListener(v -> close());
    }

    @Override
    View getCard() {
        // show() scales this card from the button centre, with the pivot taken relative to its
        // left and top.
        return findViewById(R.id.welcome_feedback_card);
    }
}
