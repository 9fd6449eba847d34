package com.home.screen.live.HD.wallpaper;

/**
 * User actions on the charging report screen.
 */
public enum ChargingReportAction {
    BACK, CLOSE_BTN, CLEAN, SETTINGS
}
