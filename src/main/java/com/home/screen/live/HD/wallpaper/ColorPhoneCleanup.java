package com.home.screen.live.HD.wallpaper;

/**
 * Removes the color-phone theme files left over from an older version, once per install.
 */
public class ColorPhoneCleanup {
    public static void init() {
        AppPrefs.getInstance(AppContext.PREF_FILE_COMMON).doOnce(() -> {
            java.io.File dir = new java.io.File(AppContextHolder.getContext().getFilesDir(), "color_phone_old");
            java.io.File[] files = dir.listFiles();
            if (files != null) {
                for (java.io.File file : files) {
                    file.delete();
                }
            }
            dir.delete();
        }, "color_phone_cleanup");
    }
}
