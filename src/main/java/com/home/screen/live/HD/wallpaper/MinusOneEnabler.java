/*
 * Reads the remote master switch for the minus-one screen and, the first time it reads as on,
 * records the app's version code in preferences.
 */
package com.home.screen.live.HD.wallpaper;

public class MinusOneEnabler {
    public static boolean isMinusOneEnabled() {
        boolean enabled = RemoteConfig.getBoolean(false, new String[]{"Application", "B1Screen", "Master", "MasterSwitch"});
        // Remember the first version in which the feature was turned on
        if (enabled && AppPrefs.getInstance(AppContext.context).getInt("key_minus_one_earliest_enabled_version", Integer.MAX_VALUE) == Integer.MAX_VALUE) {
            // Integer.MAX_VALUE marks that nothing has been recorded yet, so later versions leave
            // the stored code unchanged.
            AppPrefs.getInstance(AppContext.context).putInt("key_minus_one_earliest_enabled_version", AppContextHolder.getVersionInfo().versionCode);
        }
        return enabled;
    }
}
