package com.fenrarex.launcher.welcome;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.sms.messages.emoji.R;

/**
 * Rating page: five stars and a close button. Four or five stars open the app's store page; any
 * choice ends the page.
 */
public class FiveStarsOverlay extends RatingOverlay {

    public FiveStarsOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewGroup stars = findViewById(R.id.welcome_rate_stars);
        for (int i = 0; i < stars.getChildCount(); i++) {
            final int rating = i + 1;
            stars.getChildAt(i).setOnClickListener(v -> rate(rating));
        }
        findViewById(R.id.welcome_rate_close).setOnClickListener(v -> close());
    }

    private void rate(int rating) {
        Analytics.logEvent("Opening_FiveStars_Rated", true, new String[]{"rating", String.valueOf(rating)});
        if (rating >= 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No store on this device: the rating is still recorded.
            }
        }
        close();
    }

    @Override
    View getCard() {
        return findViewById(R.id.welcome_rate_card);
    }
}
