package com.home.screen.live.HD.wallpaper;

import java.io.File;

/**
 * Local places of downloaded emoji files (images, sounds) in the app's files folder.
 */
public class EmojiFileManager {

    private static final EmojiFileManager INSTANCE = new EmojiFileManager();

    public static EmojiFileManager getInstance() {
        return INSTANCE;
    }

    private static String path(String folder, String name) {
        File dir = new File(new File(AppContextHolder.getContext().getFilesDir(), "emoji"), folder);
        return new File(dir, name == null ? "" : name).getAbsolutePath();
    }

    /** The image (GIF or PNG) of an emoji. */
    public String getGifPath(String name) {
        return path("image", name);
    }

    public String getSoundPath(String name) {
        return path("sound", name);
    }

    /** The sound of a Lottie emoji. */
    public String getLottieSoundPath(String name) {
        return path("lottie_sound", name);
    }
}
