/*
 * Guides the user to make this app the default SMS app. The static start method opens the screen
 * with a "from" mode, and onCreate or onNewIntent reads that mode, logs a show event and builds
 * the texts and image. The action button launches the system request to become the default SMS app
 * with request code 3. onActivityResult then checks whether the app is now default: if so, it logs
 * success for the mode, closes and opens the launcher at its minus-one page; if not, it shows a
 * toast.
 */
package com.android.messaging.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.home.screen.live.HD.wallpaper.ActivityLauncher;
import com.home.screen.live.HD.wallpaper.AppBaseActivity;
import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.DefaultAppHelper;
import com.home.screen.live.HD.wallpaper.DefaultSmsHelper;
import com.home.screen.live.HD.wallpaper.DensityUtils;
import com.home.screen.live.HD.wallpaper.DeviceUtils;
import com.home.screen.live.HD.wallpaper.DrawableUtils;
import com.home.screen.live.HD.wallpaper.EventLogger;
import com.home.screen.live.HD.wallpaper.LauncherIntents;
import com.home.screen.live.HD.wallpaper.ToastUtils;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.desktop.LauncherExtension;

public class SetAsDefaultGuideActivity extends AppBaseActivity {
	// value of the "from" extra
	private int mode;
	/**
	 * The fade transition is applied only when the caller is an Activity, because only an Activity
	 * can override its pending transition.
	 */
	public static void start(Context context, int from){
		Intent intent = new Intent(context, SetAsDefaultGuideActivity.class);
		intent.putExtra("from", from);
		ActivityLauncher.launch(context, intent);
		if(context instanceof Activity) {
			((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dl);
        // A missing extra counts as mode 1; any value other than 1 or 2 logs the desktop show
        // event.
        mode = getIntent().getIntExtra("from", 1);
        if(mode == 1) {
            EventLogger.logEvent("SMS_SetDefaultAlert_Show",true);
        } else if(mode == 2) {
            EventLogger.logEvent("SMS_ChangeDefaultAlert_Show",true);
        } else {
            EventLogger.logEvent("Desktop_MessageDefaultAlert_Show",true);
        }
        DeviceUtils.applyImmersiveMode(getWindow());
        setupViews();
    }
	
	private void setupViews() {
		TextView title = findViewById(R.id.a05);
		TextView description = findViewById(R.id.z2);
		TextView goBtn = findViewById(R.id.z3);
		ImageView img = findViewById(R.id.z1);
		// Mode 3 shares the set-default texts with mode 1; mode 2 and any other value show the
		// change-default texts and image.
		if(mode == 1 || mode == 3) {
			title.setText(R.string.aj0);
			description.setText(R.string.aix);
			img.setImageResource(R.drawable.ahu);
			goBtn.setBackground(DrawableUtils.createRoundedDrawable(getResources().getColor(R.color.j9), DensityUtils.dpToPx(3.3f), true));
			goBtn.setText(R.string.aiu);
		} else {
			title.setText(R.string.atb);
			description.setText(R.string.ata);
			img.setImageResource(R.drawable.aht);
			goBtn.setBackground(DrawableUtils.createRoundedDrawable(getResources().getColor(R.color.j9), DensityUtils.dpToPx(3.3f), true));
			goBtn.setText(R.string.aiv);
		}
		// The close view finishes the screen without asking for default status.
		findViewById(R.id.z4).setOnClickListener(v -> finish());
		goBtn.setOnClickListener(v -> {
			if(mode == 1) {
				EventLogger.logEvent("SMS_SetDefaultAlert_BtnClick",true);
			}else if(mode == 2) {
				EventLogger.logEvent("SMS_ChangeDefaultAlert_BtnClick",true);
			} else {
				EventLogger.logEvent("Desktop_MessageDefaultAlert_Click",true);
			}
			Intent intent = DefaultSmsHelper.getInstance().getSetDefaultIntent(this);
			// Request code 3 is the only one onActivityResult handles.
			startActivityForResult(intent, 3);
		});
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The mode is read again so the rebuilt views and later result logging follow the newest
		// intent; unlike onCreate, a show event is logged only for modes 1 and 2.
		mode = intent.getIntExtra("from", 1);
		if(mode == 1) {
			EventLogger.logEvent("SMS_SetDefaultAlert_Show",true);
		} else if(mode == 2) {
			EventLogger.logEvent("SMS_ChangeDefaultAlert_Show",true);
		}
		DeviceUtils.applyImmersiveMode(getWindow());
        setupViews();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored; success is decided by asking directly whether the app is now the
		// default SMS app.
		if(requestCode == 3) {
			if(DefaultAppHelper.getInstance().isDefaultSmsApp()) {
				if(mode == 1) {
					EventLogger.logEvent("SMS_SetDefaultAlert_Success",true);
					Analytics.logEvent("SetAsDefaultSMS_Access", true, new String[]{"type", "SetDefaultAlert"});
				} else if(mode == 2) {
					EventLogger.logEvent("SMS_ChangeDefaultAlert_Success",true);
					Analytics.logEvent("SetAsDefaultSMS_Access", true, new String[]{"type", "ChangeDefaultAlert"});
				}else {
					EventLogger.logEvent("Desktop_MessageDefaultAlert_Success",true);
					Analytics.logEvent("SetAsDefaultSMS_Access", true, new String[]{"type", "MessageDefaultAlert"});
				}
				finish();
				Intent launcherIntent = LauncherIntents.createLauncherIntent();
				// Extra that asks the launcher to open at its minus-one page.
				launcherIntent.putExtra("snap_to_minus_one_page", true);
				try {
					startActivity(launcherIntent);
				} catch (SecurityException e) {
					// If starting the launcher intent throws SecurityException, the code opens
					// LauncherExtension directly in a new task, with a reset flag and the same
					// minus-one page extra.
					final Intent intent = new Intent(this, LauncherExtension.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					intent.putExtra("reset.launcher.view", true);
					intent.putExtra("snap_to_minus_one_page", true);
					startActivity(intent);
				}
			} else {
                // The user did not make the app default, so the screen stays open with a long
                // toast.
                ToastUtils.showToast(R.string.ar2, Toast.LENGTH_LONG);
            }
		}
	}
    @Override
    public void onBackPressed() {
        finish();
        // No enter animation; R.anim.t plays as this screen exits.
        overridePendingTransition(0, R.anim.t);
    }
}
