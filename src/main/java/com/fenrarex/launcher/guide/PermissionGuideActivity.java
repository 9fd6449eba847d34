package com.fenrarex.launcher.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.home.sms.messages.emoji.R;

/**
 * The permission guide's last page, shown over a system settings page: a dimmed screen with the
 * switch to turn on, which turns itself on to show the user what to do. A tap closes it.
 */
public class PermissionGuideActivity extends Activity {

    public static final String EXTRA_LAST_TITLE = "last_title";

    /** The toggle turns on this long after the page is shown, so the user sees it change. */
    private static final long TOGGLE_DELAY_MILLIS = 500;

    private PermissionGuideLastView guideView;
    private ToggleView toggleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideView = new PermissionGuideLastView(this);
        guideView.setLastTitleText(getIntent().getStringExtra(EXTRA_LAST_TITLE));
        toggleView = guideView.findViewById(R.id.b3m);

        FrameLayout overlayLayout = new FrameLayout(this);
        overlayLayout.setBackgroundResource(R.color.a7);
        overlayLayout.addView(guideView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(overlayLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the page is shown the toggle starts off again and then turns on.
        guideView.resetState();
        guideView.postDelayed(() -> toggleView.setChecked(true), TOGGLE_DELAY_MILLIS);
    }

    /**
     * No view on the page takes touches, so any tap reaches here and closes the guide, leaving the
     * settings page below to the user.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        overridePendingTransition(0, R.anim.t);
        return true;
    }
}
