package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrarex.launcher.dialog.views.FiveStarLayout;
import com.home.sms.messages.emoji.R;

/**
 * The five-star rating prompt: a line asking for a rating over five stars in a FiveStarLayout that fill up to the one under the
 * finger; five stars open the app's store page, fewer open the feedback. Once rated it is not
 * offered again.
 */
public class FiveStarRater {

    private static final String PREFS = "bugle";
    private static final String KEY_RATED = "pref_five_star_rated";
    private static final float STAR_EMPTY_ALPHA = 0.3f;

    public static boolean shouldShow() {
        return !AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_RATED, false);
    }

    public static void show(final Activity activity) {
        show(activity, () -> { });
    }

    /**
     * Shows the dialog; onDismiss runs when it goes away (or at once when there is no live
     * activity to show it on).
     */
    public static void show(final Activity activity, final Runnable onDismiss) {
        if (activity == null || activity.isFinishing()) {
            onDismiss.run();
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.gs);
        dialog.setOnDismissListener(d -> onDismiss.run());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(activity);
        title.setText(R.string.five_star_rate_title);
        title.setTextColor(0xFF212121);
        title.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(16);
        title.setPadding(padding, padding, padding, 0);
        content.addView(title);
        final FiveStarLayout stars = new FiveStarLayout(activity);
        stars.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            final ImageView star = new ImageView(activity);
            star.setImageResource(R.drawable.ic_five_star);
            final int index = i;
            star.setOnClickListener(v -> rate(activity, dialog, index));
            stars.addView(star, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        fill(stars, -1);
        stars.setOnMoveListener(new FiveStarLayout.OnMoveListener() {
            @Override
            public void onStarSelected(int index) {
                rate(activity, dialog, index);
            }

            @Override
            public void onStarMoving(boolean isRightMoving, int index, float ratio) {
                fill(stars, index);
            }
        });
        content.addView(stars);
        dialog.setContentView(content);
        dialog.show();
    }

    /** Shows the stars up to index filled and the others empty. */
    private static void fill(FiveStarLayout stars, int index) {
        for (int i = 0; i < stars.getChildCount(); i++) {
            stars.getChildAt(i).setAlpha(i <= index ? 1f : STAR_EMPTY_ALPHA);
        }
    }

    private static void rate(Activity activity, Dialog dialog, int index) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply();
        dialog.dismiss();
        if (index == 4) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No store app on this device.
            }
        } else {
            FeedbackHelper.openFeedback(activity);
        }
    }
}
