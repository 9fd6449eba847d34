package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the chat emoji keyboard and the sticker store.
 */
public class EmojiUtils {

    /** A magic sticker in a message is referred to as this prefix plus its folder name. */
    public static final String MAGIC_PREFIX = "magic://";

    private static final String MAGIC_DIR = "stickers/magic/";

    /**
     * Splits a list into consecutive lists of size elements; the last one may be shorter.
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            parts.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return parts;
    }

    /**
     * The folder of a magic sticker (relative to the files directory) for a message path such as
     * "magic://hearts", or null when the path is not a magic sticker.
     */
    public static String getRealPath(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith(MAGIC_PREFIX)
                || path.length() == MAGIC_PREFIX.length()) {
            return null;
        }
        return MAGIC_DIR + path.substring(MAGIC_PREFIX.length());
    }

    /**
     * The still thumbnail of a magic sticker folder, or null for any other path.
     */
    public static String getThumbRelative(String path) {
        return isMagicFolder(path) ? path + "/thumb.png" : null;
    }

    /**
     * The animated (frame sequence) file of a magic sticker folder, or null for any other path.
     */
    public static String getFullRelative(String path) {
        return isMagicFolder(path) ? path + "/full.webp" : null;
    }

    public static boolean isDownloaded(String packageName) {
        return AppPrefs.getInstance(AppContext.PREFS_MAIN).getBoolean(downloadedKey(packageName), false);
    }

    public static void markAsDownloaded(String packageName) {
        AppPrefs.getInstance(AppContext.PREFS_MAIN).putBoolean(downloadedKey(packageName), true);
    }

    private static boolean isMagicFolder(String path) {
        return path != null && path.startsWith(MAGIC_DIR);
    }

    private static String downloadedKey(String packageName) {
        return "pref_key_emoji_package_downloaded_" + packageName;
    }
}
