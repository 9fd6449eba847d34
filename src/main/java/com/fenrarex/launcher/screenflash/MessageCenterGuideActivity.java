/*
 * Shows a translucent guide asking the user to grant notification access. The allow button opens
 * the notification access settings through showNotificationAccessGuide. It also schedules a check
 * 30 seconds later that logs grant events if access was gained by then, and then closes the guide.
 * Cancel only closes it. Each creation raises a stored show count, which is reported in analytics.
 */
package com.fenrarex.launcher.screenflash;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.home.screen.live.HD.wallpaper.Analytics;
import com.home.screen.live.HD.wallpaper.AnalysisTracker;
import com.home.screen.live.HD.wallpaper.AppContextHolder;
import com.home.screen.live.HD.wallpaper.AppPrefs;
import com.home.screen.live.HD.wallpaper.NotificationAccessChecker;
import com.home.screen.live.HD.wallpaper.UiDispatcher;
import com.home.sms.messages.emoji.R;
import com.fenrarex.launcher.dialog.LauncherFloatWindowManager;
import com.fenrarex.launcher.ihs.SettingLauncherPadActivity;

public class MessageCenterGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.d4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        Button btnAllowPermissionRequest = findViewById(R.id.nl);
        btnAllowPermissionRequest.setOnClickListener(view -> {
            showNotificationAccessGuide();
            // The check fires after this activity has finished, which is why it reads access
            // through the holder's application context.
            UiDispatcher.postDelayed(() -> {
                if (NotificationAccessChecker.isGranted(AppContextHolder.getContext())) {
                    Analytics.logEvent("Settings_SMS_Assistant_NotificationAccess_Gained");
                    Analytics.logEvent("NotificationAccess_Grant_Success", new String[]{"type", "WhatsApp"});
                    Analytics.logEvent("AuthorityPage_NotificationAccess_Grant_Success", true, new String[]{"type", "WhatsApp"});
                    AnalysisTracker.logEvent("Permissions_Access_Analysis", "Notification_Access_Granted", "WhatsApp");
                }
            }, 30000);

            Analytics.logEvent("Settings_SMS_Assistant_NotificationAccess_Guide_OK_Btn_Clicked");
            Analytics.logEvent("WhatsAppFB_Guide_Click", new String[]{"type", "LauncherSettings"});
            finish();
        });
        View btnCancel = findViewById(R.id.xj);
        btnCancel.setOnClickListener(view -> {
            finish();
        });
        // The count is read, raised and saved before logging. A fifth showing logs order "5", and
        // a twelfth logs "9+".
        int showTimes = AppPrefs.getInstance().getInt("MESSAGE_CENTER_GUIDE_SHOW_TIMES", 0);
        AppPrefs.getInstance().putInt("MESSAGE_CENTER_GUIDE_SHOW_TIMES", ++showTimes);
        Analytics.logEvent("Settings_SMS_Assistant_NotificationAccess_Guide_Shown", new String[]{
                "order",
                showTimes <= 9 ? (showTimes + "") : "9+"});

        Analytics.logEvent("WhatsAppFB_Guide_Show", new String[]{"type", "LauncherSettings"});

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the transition on pause makes the guide close without the default animation.
        overridePendingTransition(0, 0);
    }

    public static void showNotificationAccessGuide() {
        boolean success = false;
        // Any exception from the launch is swallowed and leaves success false.
        try {
            SettingLauncherPadActivity.launch(AppContextHolder.getContext(), SettingLauncherPadActivity.TYPE_NOTIFICATION_ACCESS);
            success = true;
        } catch (Exception e) {
        }
        // The analytics and the full-screen floating window follow only a launch that did not
        // throw, and only on Jelly Bean MR2 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && success) {
            Analytics.logEvent("Authority_NotificationAccess_Guide_showed", new String[]{"type", "WhatsApp"});
            Analytics.logEvent("AuthorityPage_NotificationAccess_Guide_Show", true, new String[]{"type", "WhatsApp"});
            LauncherFloatWindowManager.getInstance().showWindow(AppContextHolder.getContext(), LauncherFloatWindowManager.WindowType.NOTIFICATION_CLEANER_ACCESS_FULL_SCREEN, false);
        }
    }
}
