package com.home.screen.live.HD.wallpaper;

import android.content.Context;

import java.io.File;

/**
 * Prepares the downloader: the folder that downloads go to.
 */
public class FileDownloaderSetup {
    private static File downloadDir;

    public static void setup(Context context) {
        downloadDir = new File(context.getFilesDir(), "downloads");
        downloadDir.mkdirs();
    }

    public static File getDownloadDir() {
        return downloadDir;
    }
}
