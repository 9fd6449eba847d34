/*
 * Shows a SetAsDefaultView as a wizard screen that closes on the first touch.
 */
package com.fenrarex.launcher.wizard;

import android.os.Bundle;
import android.view.MotionEvent;

import com.home.screen.live.HD.wallpaper.BaseWizardActivity;
import com.home.screen.live.HD.wallpaper.SetAsDefaultView;

public class SetAsDefaultWizardActivity extends BaseWizardActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SetAsDefaultView(this, null));
    }

    /**
     * Any touch finishes the activity and is consumed, so the view itself never receives one.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        finish();
        return true;
    }
}
