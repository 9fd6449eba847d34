package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.home.sms.messages.emoji.R;

/**
 * Builds the content of SetAsDefaultActivity for a type. Type 5 is the alert shown after the
 * user first leaves the minus-one page.
 */
public class LayoutFactory {
    public static final int TYPE_SET_AS_HOME_ALERT = 5;
    public static final int REQUEST_SET_AS_HOME_ALERT = 1103;

    /** Any type other than 5 is shown as the same alert. */
    public static View createLayout(final Activity activity, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.set_as_default_alert, null);
        ((TextView) view.findViewById(R.id.set_as_default_alert_title))
                .setText(activity.getString(R.string.set_as_default_alert_title, activity.getString(R.string.app_name)));
        view.findViewById(R.id.set_as_default_alert_ok).setOnClickListener(v -> {
            Analytics.logEvent("Opening_SetAsHome_Alert_Clicked", true);
            DefaultLauncherManager.getInstance().requestSetDefault(activity,
                    DefaultLauncherManager.RequestSource.SET_AS_HOME_ALERT, REQUEST_SET_AS_HOME_ALERT, true, true);
            activity.finish();
        });
        view.findViewById(R.id.set_as_default_alert_cancel).setOnClickListener(v -> activity.finish());
        return view;
    }
}
