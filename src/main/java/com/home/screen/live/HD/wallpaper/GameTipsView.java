/*
 * Builds one mini-game card inside the layout CardTipsView supplies. fill dispatches on gameType
 * to a bind method that adds a title, a prompt and controls, and each game reports a 0-100 grade
 * through finish, which stores a new best and logs an event. The challenge timer shares running
 * and startTime with the tick Runnable, which reposts itself every 50 ms while running is true.
 * The two choice games share addChoices and the status view.
 */
package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.ContentTipsManager.GameType;

import java.util.Locale;
import java.util.Random;

/**
 * Card with one round of a small game. CHALLENGE: stop a timer as close to 10.00 s as possible;
 * COLOR: name the ink a colour word is written in; ARITHMETIC: pick the sum. The grade (0-100) is
 * kept as the game's best grade when it beats it.
 */
public class GameTipsView extends CardTipsView {

    private static final String[] COLOR_NAMES = {"Red", "Green", "Blue"};
    /**
     * Ink colours, index-aligned with COLOR_NAMES, so both arrays must keep the same length and
     * order.
     */
    private static final int[] COLORS = {0xffe53935, 0xff43a047, 0xff1e88e5};

    private final GameType gameType;
    private final Random random = new Random();
    private TextView status;
    private long startTime;
    private boolean running;
    /**
     * Refreshes the elapsed-time display and reschedules itself, and it ends on its own once
     * running is false, which is how stop halts the loop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                status.setText(formatSeconds(SystemClock.elapsedRealtime() - startTime));
                status.postDelayed(this, 50);
            }
        }
    };

    public GameTipsView(TipsGate callback, GameType gameType) {
        super(callback);
        this.gameType = gameType;
    }

    @Override
    public ContentTipsManager.ContentType getContentType() {
        return ContentTipsManager.ContentType.GAME;
    }

    @Override
    protected void fill(Context context, LinearLayout layout) {
        // A GameType with no case here leaves the card without game content.
        switch (gameType) {
            case CHALLENGE:
                bindChallenge(context, layout);
                break;
            case COLOR:
                bindColor(context, layout);
                break;
            case ARITHMETIC:
                bindArithmetic(context, layout);
                break;
        }
    }

    private void bindChallenge(Context context, LinearLayout layout) {
        layout.addView(TipCards.title(context, "10 Second Challenge"));
        layout.addView(TipCards.text(context, "Stop the timer at exactly 10.00 s", 16));
        status = TipCards.text(context, formatSeconds(0), 28);
        layout.addView(status);
        Button button = TipCards.button(context, "Start");
        button.setOnClickListener(v -> {
            if (!running) {
                running = true;
                startTime = SystemClock.elapsedRealtime();
                button.setText("Stop");
                status.post(tick);
            } else {
                running = false;
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                status.setText(formatSeconds(elapsed));
                // Disabling the button after the stop click means a round is graded once.
                button.setEnabled(false);
                // Each 10 ms away from 10 000 ms costs one point, so stopping at 10.25 s gives
                // 250/10 = 25 and a grade of 75. At 11 s or later, or 9 s or earlier, the grade is
                // clamped to 0.
                finish((int) Math.max(0, 100 - Math.abs(elapsed - 10000) / 10));
            }
        });
        layout.addView(button);
    }

    private void bindColor(Context context, LinearLayout layout) {
        layout.addView(TipCards.title(context, "Color Game"));
        layout.addView(TipCards.text(context, "Which colour is this word written in?", 16));
        int word = random.nextInt(COLORS.length);
        // Adding 1 plus nextInt(length - 1) to word, modulo length, never lands on word itself, so
        // the ink always differs from the named colour. With 3 colours, word 2 and nextInt(2) = 1
        // gives (2 + 1 + 1) % 3 = 1.
        int ink = (word + 1 + random.nextInt(COLORS.length - 1)) % COLORS.length;
        TextView colorWord = TipCards.text(context, COLOR_NAMES[word], 28);
        colorWord.setTextColor(COLORS[ink]);
        layout.addView(colorWord);
        addChoices(context, layout, COLOR_NAMES, ink);
    }

    private void bindArithmetic(Context context, LinearLayout layout) {
        layout.addView(TipCards.title(context, "Quick Math"));
        // a and b each fall in 10..49, so the sum is 20..98 and no choice below can go negative.
        int a = 10 + random.nextInt(40);
        int b = 10 + random.nextInt(40);
        layout.addView(TipCards.text(context, a + " + " + b + " = ?", 28));
        // answer is the index that holds the true sum, and the choices step by 10 around it. For a
        // + b = 57 and answer 1, the choices are 47, 57 and 67.
        int answer = random.nextInt(3);
        String[] choices = new String[3];
        for (int i = 0; i < 3; i++) {
            choices[i] = String.valueOf(a + b + (i - answer) * 10);
        }
        addChoices(context, layout, choices, answer);
    }

    private void addChoices(Context context, LinearLayout layout, String[] choices, int answer) {
        // Replaces status so the click handlers write to this view, which is added below the
        // buttons.
        status = TipCards.text(context, "", 16);
        Button[] buttons = new Button[choices.length];
        for (int i = 0; i < choices.length; i++) {
            final int index = i;
            buttons[i] = TipCards.button(context, choices[i]);
            buttons[i].setOnClickListener(v -> {
                // Every choice is disabled on the first click, so one grade is recorded per round.
                for (Button button : buttons) {
                    button.setEnabled(false);
                }
                boolean right = index == answer;
                status.setText(right ? "Right!" : "Wrong, it is " + choices[answer]);
                finish(right ? 100 : 0);
            });
            layout.addView(buttons[i]);
        }
        layout.addView(status);
    }

    private void finish(int grade) {
        // Only a strictly higher grade replaces the stored best, but the event is logged either
        // way.
        if (grade > ContentTipsManager.getGameBestGrade(gameType)) {
            ContentTipsManager.setGameBestGrade(gameType, grade);
        }
        Analytics.logEvent("DesktopTips_Game_Finished", "Type", gameType.name(), "Grade", String.valueOf(grade));
    }

    private static String formatSeconds(long millis) {
        // Locale.US keeps a dot as the decimal separator, so 9876 ms shows as 9.88 s.
        return String.format(Locale.US, "%.2f s", millis / 1000f);
    }

    /**
     * Stops a running timer.
     */
    void stop() {
        running = false;
    }

    @Override
    public void show(TipsListener listener, Runnable task) {
        // Records the show time for this game type, then hands this view to content.setTipsView
        // for display.
        ContentTipsManager.recordGameShowTime(gameType);
        content.setTipsView(this);
    }
}
