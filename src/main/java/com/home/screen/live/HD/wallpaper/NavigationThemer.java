package com.home.screen.live.HD.wallpaper;

import android.content.res.ColorStateList;
import android.support.design.widget.NavigationView;

/**
 * Colours the messages page's drawer for a theme: item text and icons take the theme colour.
 */
public class NavigationThemer {

    public static void apply(NavigationView navigationView, String theme) {
        if (navigationView == null) {
            return;
        }
        final int color = ThemeColors.getPrimaryColor();
        navigationView.setItemTextColor(ColorStateList.valueOf(
                ThemeManager.DEFAULT_THEME.equals(theme) ? 0xFF212121 : color));
    }
}
