package com.home.screen.live.HD.wallpaper;

import com.themelab.launcher.ICustomizeService;

/**
 * Hears when the customize service is bound.
 */
public interface CustomizeServiceListener {
    void onServiceConnected(ICustomizeService service);
}
