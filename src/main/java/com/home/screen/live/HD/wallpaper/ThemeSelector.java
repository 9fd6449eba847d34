package com.home.screen.live.HD.wallpaper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Knows which theme package, if any, the user applied. The default theme is no package.
 */
public class ThemeSelector {
    private static final String PREF_APPLIED_THEME = "pref_applied_theme_package";

    private String appliedPackage() {
        return AppPrefs.getInstance(AppContext.context).getString(PREF_APPLIED_THEME, "");
    }

    /** True when a theme package is applied and still installed. */
    public boolean isThemeApplied() {
        String pkg = appliedPackage();
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            AppContext.context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public ThemePackage getThemePackage(Context context) {
        return new ThemePackage(context, appliedPackage());
    }
}
