package com.home.screen.live.HD.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An item the desktop can launch: its component, a full name, a label and an icon.
 */
public interface LaunchableItem {

    ComponentName getComponentName();

    String getFullName();

    ComponentName getComponent();

    CharSequence getLabel();

    ItemProfile getTheme();

    Drawable getIconDrawable(Context context, int iconDensity);
}
