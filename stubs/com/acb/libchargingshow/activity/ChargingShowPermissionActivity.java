/*
 * Stand-in for the charging-show SDK's permission guide (com.acb.libchargingshow.activity): it
 * explains that the charging screen draws over other apps and opens the system's overlay
 * permission page.
 */
package com.acb.libchargingshow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChargingShowPermissionActivity extends Activity {
    public static final String EXTRA_FROM = "from";

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ChargingShowPermissionActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("Allow the charging screen to show over other apps");
        Button grant = new Button(this);
        grant.setText("Allow");
        grant.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
            finish();
        });
        root.addView(text);
        root.addView(grant);
        setContentView(root);
    }
}
