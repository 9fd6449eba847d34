package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the guides shown over a system screen: a full-screen, see-through window that does not
 * take the screen's touches away for long.
 */
public class BaseWizardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
