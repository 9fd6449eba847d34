/*
 * Fetches an emoji's files into local paths on one background thread, so downloads run one after
 * another in the order asked. The image is always fetched; a previewable emoji also gets its
 * sound, kept in the Lottie sound folder when it has a Lottie zip, and the zip itself. A file
 * already on disk is skipped, so repeat requests, such as one per grid bind, cost only a file
 * check. The listener gets the combined result on the main thread; release() drops queued work and
 * undelivered results, and the next download() starts a new thread.
 */
package com.home.screen.live.HD.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the files of emojis (image, sound, Lottie zip) into the places EmojiFileManager and
 * LottieFileManager give, one at a time in the background.
 */
public class EmojiManager {

    private static final String TAG = "EmojiManager";
    private static EmojiManager sInstance;

    /**
     * Results are posted through this so listeners run on the main thread, and so release() can
     * remove results not yet delivered.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first download and again after each release; a single thread means a second
     * request for a file finds it finished and skips it.
     */
    private ExecutorService executor;

    public interface DownloadListener {
        /** Called on the main thread; success is false when a file could not be fetched. */
        void onDownloaded(Emoji emoji, boolean success);
    }

    public static synchronized EmojiManager getInstance() {
        if (sInstance == null) {
            sInstance = new EmojiManager();
        }
        return sInstance;
    }

    /** Fetches the files of the emoji that are not local yet; the listener may be null. */
    public synchronized void download(final Emoji emoji, final DownloadListener listener) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            boolean success = fetch(emoji.imageUrl, new File(EmojiFileManager.getInstance().getGifPath(emoji.gifName)));
            if (emoji.isPreviewable) {
                // A Lottie emoji keeps its sound in the separate lottie_sound folder, so the
                // player of each kind finds it where it looks.
                String soundPath = TextUtils.isEmpty(emoji.lottieName)
                        ? EmojiFileManager.getInstance().getSoundPath(emoji.soundName)
                        : EmojiFileManager.getInstance().getLottieSoundPath(emoji.soundName);
                // With &= one failed file keeps success false, yet the later files are still
                // tried.
                success &= fetch(emoji.soundUrl, new File(soundPath));
                if (!TextUtils.isEmpty(emoji.lottieName)) {
                    success &= fetch(emoji.lottieUrl, LottieFileManager.getInstance().getLottieFile(emoji.lottieName));
                }
            }
            // Grid binds pass no listener, so nothing is posted for them.
            if (listener != null) {
                // Copied to a final local so the posted lambda can capture it.
                final boolean result = success;
                mainHandler.post(() -> listener.onDownloaded(emoji, result));
            }
        });
    }

    /** Whether the image of the emoji is local. */
    public boolean isDownloaded(Emoji emoji) {
        // Only the image is checked; a previewable emoji counts as downloaded even when its sound
        // or zip is missing.
        return new File(EmojiFileManager.getInstance().getGifPath(emoji.gifName)).isFile();
    }

    /**
     * True when there is nothing to fetch (empty URL) or the target is already a file; false when
     * the folder cannot be made, the server does not answer 200, or any read or write fails.
     */
    private static boolean fetch(String url, File target) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (target.isFile()) {
            return true;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        // Bytes go to a .tmp file that is renamed at the end, so a partly written file never sits
        // at the target path, where isFile() would take it as complete.
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "Download failed " + connection.getResponseCode() + ": " + url);
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The rename's own result is returned, so a failed rename reports failure.
            return temp.renameTo(target);
        } catch (IOException e) {
            Log.w(TAG, "Download failed: " + url, e);
            // Removes a partly written temp file so the next attempt starts clean.
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Stops the downloads still queued. */
    public synchronized void release() {
        if (executor != null) {
            // shutdownNow drops queued tasks and interrupts the running one.
            executor.shutdownNow();
            executor = null;
        }
        // Removes results already posted but not delivered, so no listener is called after
        // release.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
