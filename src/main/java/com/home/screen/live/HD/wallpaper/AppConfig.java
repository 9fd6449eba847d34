package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

import java.io.File;

/**
 * Where the app keeps downloaded files: paths relative to the app's files directory.
 */
public class AppConfig {

    private static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The absolute path of a path relative to the files directory; an absolute path is kept, and
     * null or empty gives null.
     */
    public String toAbsolutePath(String relativePath) {
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }
        if (relativePath.startsWith(File.separator)) {
            return relativePath;
        }
        return new File(AppContextHolder.getContext().getFilesDir(), relativePath).getAbsolutePath();
    }

    /**
     * Whether the file at a relative or absolute path has been downloaded.
     */
    public boolean isFileAvailable(String path) {
        final String absolutePath = toAbsolutePath(path);
        return absolutePath != null && new File(absolutePath).isFile();
    }
}
