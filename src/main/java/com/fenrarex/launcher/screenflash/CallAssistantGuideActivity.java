/*
 * Shows a full-screen translucent overlay with a centred guide card asking the user to grant call
 * assistant access. The continue button either closes the overlay or starts a two-step request.
 * The first step is a runtime permission prompt answered in onRequestPermissionsResult with code
 * 21. The second is an access screen answered in onActivityResult with code 1234. Each close goes
 * through dismiss, which sets a flag and fades the overlay before finishing, and that flag makes
 * the touch handler and the continue button ignore input during the fade.
 */
package com.fenrarex.launcher.screenflash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.BaseActivity;
import com.home.screen.live.HD.wallpaper.GuideStyle;
import com.home.screen.live.HD.wallpaper.GuideText;
import com.home.screen.live.HD.wallpaper.GuideView;
import com.home.screen.live.HD.wallpaper.PermissionGuideHelper;
import com.home.screen.live.HD.wallpaper.PermissionHelper;
import com.home.screen.live.HD.wallpaper.PermissionResultHandler;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.view.RevealFlashButton;

public class CallAssistantGuideActivity extends BaseActivity {

    /**
     * Set when dismiss starts and never cleared, so the first close always ends the activity.
     */
    private boolean dismissed;

    private FrameLayout overlayLayout;
    /**
     * Holds -1 when the launch intent carries no access type; only the value 3 logs the floating
     * show event.
     */
    private int accessType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko);

        // Translucent bars let the overlay reach under the status and navigation bars on KitKat
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        overlayLayout = findViewById(R.id.iy);
        // The card is 310 dp wide, converted to pixels for the screen density; it wraps its height
        // and sits centred in the overlay.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(310), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        overlayLayout.setBackgroundResource(R.color.a7);
        overlayLayout.addView(createGuideView(this), params);
        accessType = getIntent().getIntExtra("intent_call_assistant_guide_access_type", -1);
        if (accessType == 3) {
            Analytics.logEvent("CallAssistant_Floating_Show", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // When shouldShowRationale is true, the permission guide is shown and the overlay stays;
        // full access or a refusal closes it; phone state alone goes on to the overlay request.
        switch (requestCode) {
            case 21:
                if (PermissionHelper.isGranted(this)) {
                    PermissionHelper.markRequested();
                    dismiss();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.requestAccess(this, 21, 1234);
                } else if (PermissionHelper.shouldShowRationale(this)) {
                    PermissionGuideHelper.showGuide(this, true);
                } else {
                    PermissionGuideHelper.reportDenied();
                    dismiss();
                }
                // Runs for every result with code 21, whichever branch above was taken.
                PermissionResultHandler.handle(this, requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1234:
                // The overlay closes after the access screen returns whether or not access was
                // granted; markRequested runs only on a grant.
                if (PermissionHelper.isGranted(this)) {
                    PermissionHelper.markRequested();
                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed close the overlay once; later ones are ignored while the
        // fade runs.
        if (dismissed) {
            return false;
        }
        dismiss();
        return false;
    }

    private void dismiss() {
        dismissed = true;
        // Fades to full transparency over 400 ms, then finishes the activity when the animation
        // ends.
        overlayLayout.animate()
                .alpha(0f)
                .setDuration(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                });
    }

    private ViewGroup createGuideView(final Context context) {
        // Inflated without a parent; onCreate adds it to the overlay with its own layout params.
        ViewGroup guideView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.jl, null);
        LinearLayout contentLayout = guideView.findViewById(R.id.ss);
        ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = 0;

        ImageView exitButton = guideView.findViewById(R.id.ut);
        exitButton.setImageResource(R.drawable.ang);
        exitButton.setOnClickListener(view -> dismiss());

        // Consuming every touch on the card keeps taps inside it from reaching onTouchEvent and
        // closing the overlay.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        RevealFlashButton continueButton = guideView.findViewById(R.id.us);

        GuideStyle guideStyle = new GuideStyle(R.color.f9,
                0, 0,
                0, R.drawable.a3d, R.color.ed);

        TypedValue typedValue = new TypedValue();
        // The text sizes are read as raw float resource values rather than as dimensions, and one
        // TypedValue is reused for both reads.
        context.getResources().getValue(R.dimen.k4, typedValue, true);
        float titleTextSize = typedValue.getFloat();
        GuideText titleText = new GuideText(context.getResources().getString(R.string.ph),
                context.getResources().getColor(R.color.gv), titleTextSize);
        context.getResources().getValue(R.dimen.k0, typedValue, true);
        float explanationTextSize = typedValue.getFloat();
        GuideText explanationText = new GuideText(context.getResources().getString(R.string.pe),
                context.getResources().getColor(R.color.gt), explanationTextSize);

        GuideView.setup(guideView, context,
                guideStyle,
                titleText,
                explanationText, null, 0);

        continueButton.setVisibility(View.VISIBLE);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissed) {
                    return;
                }
                // Closes if access is already granted, otherwise asks for it (results 21 and 1234);
                // the access type is recorded on every click that passes the dismissed check.
                if (PermissionHelper.isGranted(context)) {
                    dismiss();
                } else {
                    PermissionHelper.requestAccess(CallAssistantGuideActivity.this, 21, 1234);
                }
                PermissionHelper.recordAccessType(accessType);
            }
        });

        // Three flashes, at 1.5, 3 and 4.5 seconds after creation, are posted through the button's
        // own message queue.
        continueButton.postDelayed(() -> continueButton.startFlash(), 1500);
        continueButton.postDelayed(() -> continueButton.startFlash(), 3000);
        continueButton.postDelayed(() -> continueButton.startFlash(), 4500);

        return guideView;
    }


}
