package com.home.screen.live.HD.wallpaper;

import android.text.TextUtils;

import com.android.messaging.ui.emoji.EmojiPackageInfo;
import com.android.messaging.ui.emoji.StickerInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the chat emoji keyboard and the sticker store.
 */
public class EmojiUtils {

    /** A magic sticker in a message is referred to as this prefix plus its folder name. */
    public static final String MAGIC_PREFIX = "magic://";

    private static final String MAGIC_DIR = "stickers/magic/";

    private static final Downloader.Item.Listener NO_PROGRESS = new Downloader.Item.Listener() {
        @Override
        public void onStart(Downloader.Item download) {
        }

        @Override
        public void onProgress(Downloader.Item download, float progress) {
        }

        @Override
        public void onComplete(Downloader.Item download) {
        }

        @Override
        public void onCancel(Downloader.Item download, CancelReason cancelReason) {
        }

        @Override
        public void onFailed(Downloader.Item download, String failReason) {
        }
    };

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

    /**
     * Fetches the thumbnail and frame sequence of a "magic://" message's sticker that are not here
     * yet from the content server, which keeps them at the same relative paths; done runs on the
     * main thread when at least one was fetched.
     */
    public static void fetchMagicFiles(String message, Runnable done) {
        String folder = getRealPath(message);
        DownloadTask task = new DownloadTask(new Downloader.TaskListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int total, int current, boolean currentSuccess, Downloader.Item item) {
            }

            @Override
            public void onComplete(int success) {
                if (success > 0) {
                    done.run();
                }
            }
        });
        for (String relative : new String[]{getThumbRelative(folder), getFullRelative(folder)}) {
            File file = new File(AppConfig.getInstance().toAbsolutePath(relative));
            if (!file.isFile() && !Downloader.getInstance().isDownloading(relative)) {
                file.getParentFile().mkdirs();
                task.addItem(new Downloader.Item(relative, file.getPath(), NO_PROGRESS));
            }
        }
        if (!task.items.isEmpty()) {
            Downloader.getInstance().start(task, null);
        }
    }

    /**
     * The packs of the config (StickerStore: Packs: [{Name, Icon, Type, Stickers: [paths]}]); paths
     * are relative to the content server.
     */
    public static List<EmojiPackageInfo> loadStorePackages() {
        List<EmojiPackageInfo> packages = new ArrayList<>();
        String baseUrl = RemoteConfig.getString("", "ContentServer", "BaseUrl");
        List<?> packs = RemoteConfig.getList("StickerStore", "Packs");
        if (packs == null) {
            return packages;
        }
        for (Object pack : packs) {
            if (!(pack instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, ?> map = (Map<String, ?>) pack;
            EmojiPackageInfo packageInfo = new EmojiPackageInfo();
            packageInfo.name = RemoteConfig.getString(map, "", "Name");
            packageInfo.iconUrl = baseUrl + RemoteConfig.getString(map, "", "Icon");
            EmojiType type = EmojiType.fromValue(RemoteConfig.getInt(map, EmojiType.STICKER_IMAGE.value, "Type"));
            List<?> stickers = RemoteConfig.getList(map, "Stickers");
            if (stickers != null) {
                for (Object sticker : stickers) {
                    StickerInfo stickerInfo = new StickerInfo();
                    stickerInfo.type = type;
                    stickerInfo.imageUrl = baseUrl + sticker;
                    stickerInfo.stickerName = StickerInfo.getFileNameWithoutExtension(String.valueOf(sticker));
                    stickerInfo.stickerId = packageInfo.name + "/" + stickerInfo.stickerName;
                    packageInfo.emojis.add(stickerInfo);
                }
            }
            packages.add(packageInfo);
        }
        return packages;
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
