package com.home.screen.live.HD.wallpaper;

import com.themelab.launcher.ICustomizeService;

/**
 * The theme state: the applied theme package and whether an operation plan reveals new themes
 * step by step (Application/Theme/OperationPlan).
 */
public class ThemeState {

    public static boolean hasOperationPlan() {
        return RemoteConfig.getBoolean(false, ConfigKeys.getRoot(), "Theme", "OperationPlan");
    }

    public static String getCurrentTheme() {
        return ICustomizeService.connect(AppContext.context).getCurrentTheme();
    }
}
