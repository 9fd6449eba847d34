/*
 * Builds a card with a title and one button per choice. show stores the caller's task and hands
 * this view to content. A tap then marks the chosen button, locks both buttons, logs the answer
 * and runs that task.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Card with a would-you-rather question. Picking a choice marks it; then the task given to show
 * runs (the next question, for a sequence).
 */
public class WouldYouRatherTipsView extends CardTipsView {

    private final WouldYouRatherContent question;
    private Runnable afterAnswer;

    public WouldYouRatherTipsView(TipsGate callback, WouldYouRatherContent question) {
        super(callback);
        this.question = question;
    }

    @Override
    public ContentTipsManager.ContentType getContentType() {
        return ContentTipsManager.ContentType.WOULD_YOU_RATHER;
    }

    @Override
    protected void fill(Context context, LinearLayout layout) {
        layout.addView(TipCards.title(context, "Would you rather..."));
        Button a = TipCards.button(context, question.optionA);
        Button b = TipCards.button(context, question.optionB);
        // Each listener passes the clicked button first, so onAnswer marks the one actually tapped
        // and disables the pair.
        a.setOnClickListener(v -> onAnswer(a, b));
        b.setOnClickListener(v -> onAnswer(b, a));
        layout.addView(a);
        layout.addView(b);
    }

    private void onAnswer(Button picked, Button other) {
        picked.setText("\u2713 " + picked.getText());
        // Both buttons are disabled so that a second tap cannot log another answer or run the task
        // again.
        picked.setEnabled(false);
        other.setEnabled(false);
        Analytics.logEvent("DesktopTips_WouldYouRather_Answer");
        if (afterAnswer != null) {
            afterAnswer.run();
        }
    }

    @Override
    public void show(TipsListener listener, Runnable task) {
        // The task is stored before the view is handed over, so a tap after the card appears finds
        // it; with a null task an answer only marks and logs.
        afterAnswer = task;
        content.setTipsView(this);
    }
}
