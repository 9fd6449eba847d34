package com.home.screen.live.HD.wallpaper;

import android.os.Build;

/**
 * Facts about the device maker and OS version, for maker-specific flows.
 */
public class DeviceChecks {
    public static final boolean IS_VIVO = "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    public static final boolean isHuawei = "huawei".equalsIgnoreCase(Build.MANUFACTURER)
            || "honor".equalsIgnoreCase(Build.MANUFACTURER);

    /**
     * The Android API level of the device.
     */
    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }
}
