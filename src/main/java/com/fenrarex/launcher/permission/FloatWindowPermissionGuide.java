package com.fenrarex.launcher.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.fenrarex.launcher.guide.PermissionGuideActivity;
import com.home.sms.messages.emoji.R;

/**
 * Guides the user to the draw-over-apps setting: it opens the system page for this app with the
 * permission guide's last page over it, naming the switch to turn on, and closes.
 */
public class FloatWindowPermissionGuide extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        Intent guide = new Intent(this, PermissionGuideActivity.class)
                .putExtra(PermissionGuideActivity.EXTRA_LAST_TITLE, getString(R.string.float_window_permission_guide_title));
        try {
            // The guide is started after the settings page, so it is shown over it.
            startActivities(new Intent[]{intent, guide});
            overridePendingTransition(R.anim.a9, 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        finish();
    }
}
