package com.fenrarex.launcher.desktop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.sms.messages.emoji.R;

/**
 * The menu panel the desktop's magic-finger feature opens: a scrim over the desktop with the
 * magic-finger picker at the bottom. A tap on the scrim, or Back, closes it.
 */
public class MagicFingerActivity extends Activity {
    private MenuContentMagicFinger content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout scrim = new FrameLayout(this);
        scrim.setBackgroundColor(0x66000000);
        scrim.setOnClickListener(v -> finish());
        content = (MenuContentMagicFinger) LayoutInflater.from(this).inflate(R.layout.magic_finger_menu, scrim, false);
        content.setClickable(true);
        scrim.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(scrim);
    }

    @Override
    protected void onResume() {
        super.onResume();
        content.refresh();
    }

    /** When the menu closes, the desktop's menu flag that a tap on the menu's title set is cleared. */
    @Override
    protected void onPause() {
        super.onPause();
        Launcher launcher = Launcher.getInstance(this);
        if (isFinishing() && launcher != null) {
            launcher.getSettings().setMenuOpen(false);
        }
    }

    public MenuContentMagicFinger getContent() {
        return content;
    }
}
