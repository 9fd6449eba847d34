/*
 * Maps a Lottie zip name to a File under files/emoji/lottie through one shared instance.
 */
package com.home.screen.live.HD.wallpaper;

import java.io.File;

/**
 * Local places of downloaded Lottie zips of magic emojis.
 */
public class LottieFileManager {

    private static final LottieFileManager INSTANCE = new LottieFileManager();

    public static LottieFileManager getInstance() {
        return INSTANCE;
    }

    public File getLottieFile(String name) {
        File dir = new File(new File(AppContextHolder.getContext().getFilesDir(), "emoji"), "lottie");
        // A null name is turned into an empty one to avoid a NullPointerException; no folder is
        // created here.
        return new File(dir, name == null ? "" : name);
    }
}
