/*
 * Stand-in for the charging-show SDK's permission-prompt row (com.acb.libchargingshow.adapter).
 */
package com.acb.libchargingshow.adapter;

import com.home.screen.live.HD.wallpaper.ChargingShowItem;

public class ChargingShowPermissionBean extends ChargingShowItem {

    public ChargingShowPermissionBean() {
        this.itemType = 2;
    }
}
