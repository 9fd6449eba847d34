package com.fenrarex.launcher.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.home.screen.live.HD.wallpaper.Logger;
import com.home.sms.messages.emoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide windows drawn over other apps (for instance over the system's notification-access
 * screen). They need the draw-over-apps permission; without it nothing is shown.
 */
public class LauncherFloatWindowManager {
    private static final String TAG = "LauncherFloatWindow";
    private static final LauncherFloatWindowManager INSTANCE = new LauncherFloatWindowManager();

    public enum WindowType {
        NOTIFICATION_CLEANER_ACCESS_FULL_SCREEN
    }

    private final List<View> windows = new ArrayList<>();
    private boolean guideVisible = true;

    public static LauncherFloatWindowManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the guide window of the type.
     *
     * @param touchable whether the window takes touches (false lets them through to the screen
     *                  below)
     */
    public void showWindow(Context context, WindowType type, boolean touchable) {
        if (!Settings.canDrawOverlays(context)) {
            Logger.w(TAG, "Cannot draw over apps, " + type + " not shown");
            return;
        }
        TextView guide = new TextView(context.getApplicationContext());
        guide.setText(R.string.float_window_notification_access_guide);
        guide.setTextColor(0xFFFFFFFF);
        guide.setBackgroundColor(0xCC000000);
        guide.setGravity(Gravity.CENTER);
        guide.setVisibility(guideVisible ? View.VISIBLE : View.GONE);
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags, PixelFormat.TRANSLUCENT);
        windowManager(context).addView(guide, params);
        windows.add(guide);
    }

    /**
     * Shows or hides the guide windows that are up.
     */
    public void setGuideVisible(boolean visible) {
        guideVisible = visible;
        for (View window : windows) {
            window.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes every guide window.
     */
    public void dismissAll() {
        for (View window : windows) {
            windowManager(window.getContext()).removeView(window);
        }
        windows.clear();
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
