package com.home.screen.live.HD.wallpaper;

import java.io.File;

public class StorageUtils {

    /**
     * The app's external folder of the given type (for example Pictures), created when missing.
     * Null when external storage is unavailable.
     */
    public static File getExternalDir(String type) {
        return AppContext.context.getExternalFilesDir(type);
    }
}
