package com.fenrarex.launcher.desktop;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.home.screen.live.HD.wallpaper.Launcher;
import com.home.sms.messages.emoji.R;

/**
 * The launcher's menu panel for the magic-finger feature: a scrim over the desktop with the
 * magic-finger picker at the bottom. A tap on the scrim, or Back, closes it.
 */
public class MagicFingerMenuPanel extends FrameLayout {
    private final MenuContentMagicFinger content;

    private MagicFingerMenuPanel(Launcher launcher) {
        super(launcher);
        setId(R.id.magic_finger_panel);
        setBackgroundColor(0x66000000);
        setOnClickListener(v -> dismiss());
        content = (MenuContentMagicFinger) LayoutInflater.from(launcher).inflate(R.layout.magic_finger_menu, this, false);
        content.setClickable(true);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows the panel over the launcher's content, once. */
    public static MagicFingerMenuPanel show(Launcher launcher) {
        ViewGroup root = launcher.findViewById(android.R.id.content);
        MagicFingerMenuPanel panel = root.findViewById(R.id.magic_finger_panel);
        if (panel == null) {
            panel = new MagicFingerMenuPanel(launcher);
            root.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        panel.content.refresh();
        return panel;
    }

    /** Closes the panel if it is shown; returns whether it was. */
    public static boolean hide(Launcher launcher) {
        ViewGroup root = launcher.findViewById(android.R.id.content);
        MagicFingerMenuPanel panel = root.findViewById(R.id.magic_finger_panel);
        if (panel == null) {
            return false;
        }
        panel.dismiss();
        return true;
    }

    public MenuContentMagicFinger getContent() {
        return content;
    }

    private void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
