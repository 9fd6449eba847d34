/*
 * Detail screen for one SMS show entry, chosen by the intent extras "sms_show_url" and
 * "sms_show_id". onCreate looks up the views and registers a progress listener for the URL. It
 * then starts the download and, when the file arrives, loads it into two image views. bindState
 * then styles the action button as either already applied or ready to apply. The progress listener
 * and bindState share the done icon's visibility: the progress area is shown only while the entry
 * is not applied.
 */
package com.android.messaging.ui.smsshow;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DrawableUtils;
import com.home.screen.live.HD.wallpaper.SmsShowLoader;
import com.home.screen.live.HD.wallpaper.SmsShowState;
import com.home.sms.messages.emoji.R;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

public class SmsShowDetailActivity extends BaseActivity {
    
    private ProgressBar progressBar;
    private FrameLayout progressContainer;
    private ImageView doneIcon;
    private TextView titleView;
    private ViewGroup actionContainer;
    private Animatable animation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uh);
        
        titleView = findViewById(R.id.b_6);
        actionContainer = findViewById(R.id.b_4);
        doneIcon = findViewById(R.id.b_5);
        progressBar = findViewById(R.id.b_3);
        progressContainer = findViewById(R.id.b_2);
        // trackProgress runs before bindState, so bindState can hide the progress area that a
        // progress update may have made visible.
        trackProgress();
        bindState();
        
        ImageView ivClose = findViewById(R.id.b_7);
        ivClose.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animation != null && !animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animation != null) {
            animation.stop();
        }
    }

    private void trackProgress() {
        final String url = getIntent().getStringExtra("sms_show_url");
        final ImageView imageView0 = findViewById(R.id.atz);
        final ImageView imageView1 = findViewById(R.id.aty);
        final CenterInside centerInside = new CenterInside();
        // The listener is registered under the same URL before the download starts, so progress
        // for that request reaches the bar. Because onError is empty, a failed download leaves the
        // bar at its last value.
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                progressBar.setProgress(progressInfo.getPercent());
                // Not beside the done state, which hides the progress area.
                if (doneIcon.getVisibility() != View.VISIBLE) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(long id, Exception e) {

            }
        });
        // A missing id extra becomes 0. The callback loads the one downloaded file into both image
        // views with CenterInside, which scales the image down to fit without cropping.
        SmsShowLoader.getInstance().download(url, getIntent().getIntExtra("sms_show_id", 0), file -> {
            Glide.with(this).load(file).apply(RequestOptions.bitmapTransform(centerInside)).into(imageView0);
            Glide.with(this).load(file).apply(RequestOptions.bitmapTransform(centerInside)).into(imageView1);
        });
    }

    private void bindState() {
        // This is read from the intent the same way as in trackProgress, so both methods act on
        // the same entry.
        int id = getIntent().getIntExtra("sms_show_id", 0);
        // For the applied entry, the click listener is removed so tapping does nothing, the done
        // icon is shown, and the progress area is hidden.
        if (SmsShowState.getCurrentId() == id) {
            // The rounded background has a 29 dp corner radius, converted to pixels for the
            // current screen density.
            actionContainer.setBackground(DrawableUtils.createRoundedDrawable(getResources().getColor(R.color.rj), DensityUtils.dpToPx(29.0f), true));
            titleView.setTextColor(getResources().getColor(R.color.rk));
            titleView.setText(R.string.amc);
            actionContainer.setOnClickListener(null);
            doneIcon.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
        } else {
            actionContainer.setBackground(DrawableUtils.createRoundedDrawable(getResources().getColor(R.color.rl), DensityUtils.dpToPx(29.0f), true));
            titleView.setTextColor(getResources().getColor(R.color.rm));
            titleView.setText(R.string.amb);
            doneIcon.setVisibility(View.GONE);
            // Tapping makes this id the current one and calls bindState again, which now takes the
            // applied branch. The screen therefore switches state without being recreated.
            actionContainer.setOnClickListener(view -> {
                SmsShowState.setCurrentId(id);
                bindState();
            });
        }
    }
}
