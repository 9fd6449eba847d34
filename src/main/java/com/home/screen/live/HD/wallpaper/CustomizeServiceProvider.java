package com.home.screen.live.HD.wallpaper;

import com.themelab.launcher.ICustomizeService;

/**
 * Gives the bound customize service, or null while it is not bound.
 */
public interface CustomizeServiceProvider {
    ICustomizeService getCustomizeService();
}
