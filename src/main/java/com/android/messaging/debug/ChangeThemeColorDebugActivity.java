package com.android.messaging.debug;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.home.screen.live.HD.wallpaper.ThemeColors;
import com.home.sms.messages.emoji.R;

public class ChangeThemeColorDebugActivity extends Activity {

    EditText colorInput;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ca);
        colorInput = findViewById(R.id.lc);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On back press, empty input, or text that is no color string parseColor accepts (such
        // as #FF0000), leaves the theme color unchanged.
        if (!TextUtils.isEmpty(colorInput.getText())) {
            try {
                ThemeColors.overrideColor(Color.parseColor(colorInput.getText().toString()));
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
