/*
 * Stand-in for the charging-show SDK's permission-prompt row (com.acb.libchargingshow.adapter).
 */
package com.acb.libchargingshow.adapter;

import com.home.screen.live.HD.wallpaper.WallpaperItem2;

public class ChargingShowPermissionBean extends WallpaperItem2 {

    public ChargingShowPermissionBean() {
        this.itemType = 2;
    }
}
