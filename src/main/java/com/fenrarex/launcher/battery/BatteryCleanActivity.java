package com.fenrarex.launcher.battery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The battery-clean screen opened from the charging improver: it lists the scanned apps it
 * was given ("scanned_list").
 */
public class BatteryCleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> scanned = getIntent().getStringArrayListExtra("scanned_list");
        TextView text = new TextView(this);
        StringBuilder builder = new StringBuilder();
        if (scanned != null) {
            for (String packageName : scanned) {
                builder.append(packageName).append('\n');
            }
        }
        text.setText(builder.toString());
        setContentView(text);
    }
}
