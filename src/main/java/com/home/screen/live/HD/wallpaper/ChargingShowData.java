/*
 * Supplies the charging-show styles, parsed from the remote config list under Application,
 * ChargingShow, Styles into ChargingShowImageBean objects.
 */
package com.home.screen.live.HD.wallpaper;

import com.acb.libchargingshow.adapter.ChargingShowImageBean;

import java.util.List;
import java.util.Map;

public class ChargingShowData {

    /**
     * Returns true regardless of any state.
     */
    public static boolean hasPermission() {
        return true;
    }

    public static List<ChargingShowImageBean> getStyles() {
        List<Map<String, ?>> list = (List<Map<String, ?>>) RemoteConfig.getList("Application", "ChargingShow", "Styles");
        return ChargingShowImageBean.parseList(list);
    }
}
