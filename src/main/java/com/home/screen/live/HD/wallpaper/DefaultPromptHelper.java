package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.view.View;

import com.fenrarex.launcher.wizard.SetAsDefaultActivity;

/**
 * The set-as-default-home prompt of the messages page: while this launcher is not the default
 * home, it is shown at most once a day and three times in all.
 */
public class DefaultPromptHelper {

    private static final String PREFS = "bugle";
    private static final String KEY_COUNT = "pref_minus_one_default_home_prompt_count";
    private static final String KEY_TIME = "pref_minus_one_default_home_prompt_time";

    public static void showSetAsDefaultPrompt(View view) {
        if (DefaultHomeChecker.isDefaultHome()) {
            return;
        }
        final android.content.SharedPreferences prefs =
                view.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final int count = prefs.getInt(KEY_COUNT, 0);
        final long now = System.currentTimeMillis();
        if (count >= 3 || DateUtil.isSameDay(prefs.getLong(KEY_TIME, 0L), now)) {
            return;
        }
        prefs.edit().putInt(KEY_COUNT, count + 1).putLong(KEY_TIME, now).apply();
        SetAsDefaultActivity.start(view.getContext(), 5);
    }
}
