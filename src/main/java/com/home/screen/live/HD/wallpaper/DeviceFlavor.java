package com.home.screen.live.HD.wallpaper;

import android.os.Build;

/**
 * Device makers whose systems restrict background work (only Xiaomi, Huawei and Vivo).
 */
public class DeviceFlavor {
    public static boolean isRestricted() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.US);
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("vivo");
    }
}
