/*
 * Reads the b1screen_switch flag of one A/B test topic and logs a click event under that same
 * topic.
 */
package com.home.screen.live.HD.wallpaper;

public class ScreenSwitchStats {
    public static boolean isSwitchEnabled() {
        return AbTestConfig.getBoolean("topic-7746nx01q", "b1screen_switch", false);
    }

    public static void reportSwitchClick() {
        AbTestLogger.logEvent("topic-7746nx01q", "b1screen_cf_clk");
    }
}
