/*
 * Trivia card built on CardTipsView: fill lays out the title, the question, one button per option
 * and an empty result line, and show stores the task, then hands this view to content to display.
 * The first tap on an option disables all buttons, writes the verdict, logs it and runs the stored
 * task.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Card with a trivia question and its options. A pick tells right or wrong; then the task given to
 * show runs (the next question, for a sequence).
 */
public class TriviaQuizTipsView extends CardTipsView {

    private final TriviaQuizContent quiz;
    private Runnable afterAnswer;
    private TextView result;

    public TriviaQuizTipsView(TipsGate callback, TriviaQuizContent quiz) {
        super(callback);
        this.quiz = quiz;
    }

    @Override
    public ContentTipsManager.ContentType getContentType() {
        return ContentTipsManager.ContentType.TRIVIA_QUIZ;
    }

    @Override
    protected void fill(Context context, LinearLayout layout) {
        layout.addView(TipCards.title(context, "Trivia"));
        layout.addView(TipCards.text(context, quiz.question, 16));
        Button[] buttons = new Button[quiz.options.size()];
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons[i] = TipCards.button(context, quiz.options.get(i));
            // Every listener captures the same array, so one answer can disable all options; index
            // is copied to a final local for the lambda.
            buttons[i].setOnClickListener(v -> onAnswer(index, buttons));
            layout.addView(buttons[i]);
        }
        result = TipCards.text(context, "", 16);
        layout.addView(result);
    }

    private void onAnswer(int index, Button[] buttons) {
        for (Button button : buttons) {
            button.setEnabled(false);
        }
        boolean right = index == quiz.answer;
        // With answer 2 and options A, B, C, tapping B shows "Wrong, it is C".
        result.setText(right ? "Right!" : "Wrong, it is " + quiz.options.get(quiz.answer));
        Analytics.logEvent("DesktopTips_TriviaQuiz_Answer", "Result", right ? "Right" : "Wrong");
        if (afterAnswer != null) {
            afterAnswer.run();
        }
    }

    @Override
    public void show(TipsListener listener, Runnable task) {
        afterAnswer = task;
        content.setTipsView(this);
    }
}
